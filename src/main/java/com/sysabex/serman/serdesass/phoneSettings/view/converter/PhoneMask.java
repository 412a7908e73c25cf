/*
 * Converts phone numbers between page and model: on submit it strips parentheses, spaces and
 * hyphens, and on display it drops one leading zero.
 */
package com.sysabex.serman.serdesass.phoneSettings.view.converter;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@ManagedBean(name="phoneMask")
@RequestScoped
@FacesConverter("phoneMask")
public class PhoneMask implements Converter   {
	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		// Example: "(0532) 123-45" becomes "053212345".
		return value.replaceAll("[\\(\\) -]", "");
	}
 
	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {		
		// Only the first zero is removed, so "0532" displays as "532" and "00" as "0".
		if (value == null) return null;		
		else if(((value.toString().length()>0)&(value.toString().startsWith("0")))) return value.toString().substring(1, value.toString().length());
		else return value.toString();
	}

}
