/*
 * Serializable holder for one secure internet profile offer: its catalog offer id, name,
 * description and catalog service variant id. These are filled and read through plain setters and
 * getters that do no validation. Both long ids read 0 until they are set, and the two strings read
 * null.
 */
package com.sysabex.serman.serdesass.secureInternet.data;

import java.io.Serializable;

/**
 * One secure internet profile (an SDP solution offer) as the profile list shows it.
 */
public class InternetProfileOfferDO implements Serializable{

	private static final long serialVersionUID = 1L;

	private long catalogOfferId;

	private String profileName;

	private String profileDescription;

	/**
	 * Holds a single variant id per offer, just as each scme.sdpa_solution_offer row carries a
	 * single catalog_service_variant_id.
	 */
	private long catalogServiceVariantId;

	public long getCatalogOfferId() {
		return catalogOfferId;
	}

	public void setCatalogOfferId(long catalogOfferId) {
		this.catalogOfferId = catalogOfferId;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getProfileDescription() {
		return profileDescription;
	}

	public void setProfileDescription(String profileDescription) {
		this.profileDescription = profileDescription;
	}

	public long getCatalogServiceVariantId() {
		return catalogServiceVariantId;
	}

	public void setCatalogServiceVariantId(long catalogServiceVariantId) {
		this.catalogServiceVariantId = catalogServiceVariantId;
	}
}
