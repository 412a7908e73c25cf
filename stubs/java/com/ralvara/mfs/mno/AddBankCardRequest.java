// Stand-in for the MFS MNO web service client's (generated) addBankCard request.
package com.ralvara.mfs.mno;

public class AddBankCardRequest {
    private WSRequestHeader header;
    private AddBankCardRequestData data;

    public WSRequestHeader getHeader() { return header; }
    public void setHeader(WSRequestHeader header) { this.header = header; }
    public AddBankCardRequestData getData() { return data; }
    public void setData(AddBankCardRequestData data) { this.data = data; }
}
