// Stand-in for the CRM's handset model bean (a phone model and the connection types it supports).
package com.sysabex.toska.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Equipment implements Serializable {
    private static final long serialVersionUID = 1L;
    private String equipmentType;
    private String equipmentBrand;
    private String equipmentId;
    private ArrayList<String> connTypes;

    public String getEquipmentType() { return equipmentType; }
    public void setEquipmentType(String equipmentType) { this.equipmentType = equipmentType; }
    public String getEquipmentBrand() { return equipmentBrand; }
    public void setEquipmentBrand(String equipmentBrand) { this.equipmentBrand = equipmentBrand; }
    public String getEquipmentId() { return equipmentId; }
    public void setEquipmentId(String equipmentId) { this.equipmentId = equipmentId; }
    public ArrayList<String> getConnTypes() { return connTypes; }
    public void setConnTypes(ArrayList<String> connTypes) { this.connTypes = connTypes; }
}
