// Stand-in for the order management (ABI) model bean Equipment.
package com.sysabex.abi.model;

public class Equipment {
    private int id;
    private String imeiNo;
    private Long stickerNo;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImeiNo() { return imeiNo; }
    public void setImeiNo(String imeiNo) { this.imeiNo = imeiNo; }
    public Long getStickerNo() { return stickerNo; }
    public void setStickerNo(Long stickerNo) { this.stickerNo = stickerNo; }
}
