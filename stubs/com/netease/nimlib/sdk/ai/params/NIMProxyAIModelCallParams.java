// Stand-in for the NetEase IM SDK's NIMProxyAIModelCallParams (com.netease.nimlib.sdk.ai.params) (not served by any registry): one
// AI call made through the IM server: the AI account, request id, content, context and settings.
package com.netease.nimlib.sdk.ai.params;

import com.netease.nimlib.sdk.ai.config.NIMProxyAICallAntispamConfig;

import java.util.List;

public class NIMProxyAIModelCallParams {
    private String accountId;
    private String requestId;
    private NIMAIModelCallContent content;
    private List<NIMAIModelCallMessage> messages;
    private String promptVariables;
    private NIMAIModelConfigParams modelConfigParams;
    private NIMProxyAICallAntispamConfig antispamConfig;

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public NIMAIModelCallContent getContent() { return content; }
    public void setContent(NIMAIModelCallContent content) { this.content = content; }
    public List<NIMAIModelCallMessage> getMessages() { return messages; }
    public void setMessages(List<NIMAIModelCallMessage> messages) { this.messages = messages; }
    public String getPromptVariables() { return promptVariables; }
    public void setPromptVariables(String promptVariables) { this.promptVariables = promptVariables; }
    public NIMAIModelConfigParams getModelConfigParams() { return modelConfigParams; }
    public void setModelConfigParams(NIMAIModelConfigParams modelConfigParams) { this.modelConfigParams = modelConfigParams; }
    public NIMProxyAICallAntispamConfig getAntispamConfig() { return antispamConfig; }
    public void setAntispamConfig(NIMProxyAICallAntispamConfig antispamConfig) { this.antispamConfig = antispamConfig; }
}
