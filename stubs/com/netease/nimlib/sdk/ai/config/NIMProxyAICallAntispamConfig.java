// Stand-in for the NetEase IM SDK's NIMProxyAICallAntispamConfig (com.netease.nimlib.sdk.ai.config) (not served by any registry):
// whether an AI call's text is checked, and by which business id.
package com.netease.nimlib.sdk.ai.config;

public class NIMProxyAICallAntispamConfig {
    private boolean antispamEnabled;
    private String antispamBusinessId;

    public boolean isAntispamEnabled() { return antispamEnabled; }
    public void setAntispamEnabled(boolean antispamEnabled) { this.antispamEnabled = antispamEnabled; }
    public String getAntispamBusinessId() { return antispamBusinessId; }
    public void setAntispamBusinessId(String antispamBusinessId) { this.antispamBusinessId = antispamBusinessId; }
}
