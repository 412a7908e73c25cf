// Stand-in for the user who enters an order (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    private Application application;
    private Channel channel;
    private String username;

    public Application getApplication() { return application; }
    public void setApplication(Application application) { this.application = application; }
    public Channel getChannel() { return channel; }
    public void setChannel(Channel channel) { this.channel = channel; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
