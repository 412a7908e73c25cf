/*
 * Plain mutable holder of three strings, each stored and returned unchanged by its setter and
 * getter, with no checks, defaults or conversion.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model;

public class GsmsFromTxtModel {
	private String msisdn;
	private String aboneHata;
	private String yaziRengi;
	
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getAboneHata() {
		return aboneHata;
	}
	public void setAboneHata(String aboneHata) {
		this.aboneHata = aboneHata;
	}
	public String getYaziRengi() {
		return yaziRengi;
	}
	public void setYaziRengi(String yaziRengi) {
		this.yaziRengi = yaziRengi;
	}

}
