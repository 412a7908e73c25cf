/*
 * Contract for persisting an APN operation log entry, returning output values keyed by name.
 */
package com.sysabex.serman.serdesass.galata.data;

import com.sysabex.serman.serdesass.galata.data.model.GalataApnLogEntity;

import java.util.Map;

public interface SaveApnLogDao {
	public Map<String, Object> execute(GalataApnLogEntity log);
}
