/*
 * Contract to fetch StaticIpModel rows for a list of numbers, limited to two catalog offer ids.
 */
package com.sysabex.serman.serdesass.staticIp.data;

import com.sysabex.serman.serdesass.staticIp.data.model.StaticIpModel;

import java.util.List;

public interface StaticIpDeactivasyonDao {

	public List<StaticIpModel> getDeactivasyonStatus(List<String> listMsisdn,String offerId1,String offerId2);
}
