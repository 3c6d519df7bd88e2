// Stand-in for the NetEase IM SDK's com.netease.nimlib.a.a.b (not served by any registry): an AI user as the server describes it
// (account, name, avatar, signature, gender, email, birthday, mobile, extension, model type and config,
// create and update times), set by tag order under the SDK's own short names.
package com.netease.nimlib.a.a;

import com.netease.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelType;

public class b {
    public String account, name, avatar, sign, email, birthday, mobile, extension;
    public Integer gender;
    public NIMAIModelType modelType;
    public NIMAIModelConfig modelConfig;
    public long createTime, updateTime;

    public void a(String v) { account = v; }
    public void b(String v) { name = v; }
    public void c(String v) { avatar = v; }
    public void d(String v) { sign = v; }
    public void a(Integer v) { gender = v; }
    public void e(String v) { email = v; }
    public void f(String v) { birthday = v; }
    public void g(String v) { mobile = v; }
    public void h(String v) { extension = v; }
    public void a(NIMAIModelType v) { modelType = v; }
    public void a(NIMAIModelConfig v) { modelConfig = v; }
    public void a(long v) { createTime = v; }
    public void b(long v) { updateTime = v; }
}
