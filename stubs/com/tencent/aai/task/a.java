// Stand-in for the Tencent AAI speech SDK's com.tencent.aai.task.a (not served by any registry): one step of a recognition task, handed to f under the R8 short names kept here.
package com.tencent.aai.task;

public class a {
}
