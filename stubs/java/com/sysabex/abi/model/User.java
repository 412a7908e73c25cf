// Stand-in for the order management system's (ABI) model bean: user who enters an order.
package com.sysabex.abi.model;

public class User {
    private Channel channel;
    private String username;
    private Application application;

    public Channel getChannel() { return channel; }
    public void setChannel(Channel channel) { this.channel = channel; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public Application getApplication() { return application; }
    public void setApplication(Application application) { this.application = application; }
}
