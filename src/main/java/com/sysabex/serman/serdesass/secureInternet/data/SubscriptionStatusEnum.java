/*
 * Maps status names to a numeric code and display text; Suspend and Suspended share code 2 and
 * show the same text as Active.
 */
package com.sysabex.serman.serdesass.secureInternet.data;

import java.io.Serializable;

public enum SubscriptionStatusEnum implements Serializable {
	Active(1, "Aktif"), Suspend(2, "Aktif"), Suspended(2, "Aktif"), Inactive(3, "Deaktif"), Pending(4, "Bekleyen talep var");

	private final int status;
	private final String description;

	private SubscriptionStatusEnum(int v, String desc) {
		this.status = v;
		description = desc;
	}

	public int status() {
		return status;
	}

	public String description() {
		return description;
	}
}
