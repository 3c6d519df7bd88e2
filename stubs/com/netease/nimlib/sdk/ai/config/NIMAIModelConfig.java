// Stand-in for the NetEase IM SDK's NIMAIModelConfig (com.netease.nimlib.sdk.ai.config) (not served by any registry): an AI user's
// model settings.
package com.netease.nimlib.sdk.ai.config;

import java.util.List;

public class NIMAIModelConfig {
    private String model;
    private String prompt;
    private List<String> promptKeys;
    private Integer maxTokens;
    private Double topP;
    private Double temperature;

    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getPrompt() { return prompt; }
    public void setPrompt(String prompt) { this.prompt = prompt; }
    public List<String> getPromptKeys() { return promptKeys; }
    public void setPromptKeys(List<String> promptKeys) { this.promptKeys = promptKeys; }
    public Integer getMaxTokens() { return maxTokens; }
    public void setMaxTokens(int maxTokens) { this.maxTokens = maxTokens; }
    public Double getTopP() { return topP; }
    public void setTopP(double topP) { this.topP = topP; }
    public Double getTemperature() { return temperature; }
    public void setTemperature(double temperature) { this.temperature = temperature; }
}
