// Stand-in for the order management (ABI) model bean User.
package com.sysabex.abi.model;

public class User {
    private String username;
    private Channel channel;
    private Application application;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public Channel getChannel() { return channel; }
    public void setChannel(Channel channel) { this.channel = channel; }
    public Application getApplication() { return application; }
    public void setApplication(Application application) { this.application = application; }
}
