/*
 * Contract for persisting an APN entity, returning the call's output values keyed by name.
 */
package com.sysabex.serman.serdesass.galata.data;

import com.sysabex.serman.serdesass.galata.data.model.GalataApnEntity;

import java.util.Map;

public interface SaveApnDao {
	public Map<String, Object> execute(GalataApnEntity apn);
}
