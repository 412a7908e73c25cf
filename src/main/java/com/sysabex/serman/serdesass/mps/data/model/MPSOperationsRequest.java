/*
 * Carries the fields for the msisdn operations in MpsOperationsDao. msisdn, laCode, nickName,
 * cservicetype, user and channel match the parameters of activateMsisdn. updatedAttributeName and
 * updatedAttributeValue supply the two extra arguments of updateEkipMobilSubs. Every field is a
 * String, including channel and cservicetype.
 */
package com.sysabex.serman.serdesass.mps.data.model;

public class MPSOperationsRequest {
    private String msisdn;
    private String laCode;
    private String nickName;
    private String user;
    /**
     * A String channel fits activateMsisdn and deactivateMsisdn directly, but updateEkipMobilSubs
     * and isEkipmobilFollowedMsisdn take an int channel. Converting with Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String channel;
    private String cservicetype;
    /**
     * Only updateEkipMobilSubs takes this name and value pair. For the other operations both may
     * stay null.
     */
    private String updatedAttributeName;
    private String updatedAttributeValue;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getLaCode() {
        return laCode;
    }
    
    public void setLaCode(String laCode) {
        this.laCode = laCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getCservicetype() {
		return cservicetype;
	}
	public void setCservicetype(String cservicetype) {
		this.cservicetype = cservicetype;
	}

    public String getUpdatedAttributeName() {
        return updatedAttributeName;
    }

    public void setUpdatedAttributeName(String updatedAttributeName) {
        this.updatedAttributeName = updatedAttributeName;
    }

    public String getUpdatedAttributeValue() {
        return updatedAttributeValue;
    }

    public void setUpdatedAttributeValue(String updatedAttributeValue) {
        this.updatedAttributeValue = updatedAttributeValue;
    }

    /**
     * Prints every field, with unset ones shown as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MPSOperationsRequest [");
        sb.append("msisdn=").append(msisdn);
        sb.append(", laCode=").append(laCode);
        sb.append(", nickName=").append(nickName);
        sb.append(", user=").append(user);
        sb.append(", channel=").append(channel);
        sb.append(", cservicetype=").append(cservicetype);
        sb.append(", updatedAttributeName=").append(updatedAttributeName);
        sb.append(", updatedAttributeValue=").append(updatedAttributeValue);
        sb.append("]");
        return sb.toString();
    }
}
