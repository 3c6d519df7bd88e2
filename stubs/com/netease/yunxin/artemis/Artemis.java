// Stand-in for NetEase Artemis network diagnosis (com.netease.yunxin.artemis): no diagnosis runs here. YXArtemis.abzjqhgw is the R8 name under which the app hands a task result to Artemis (the SDK's own handler has no public name); it keeps the result.
package com.netease.yunxin.artemis;

public final class Artemis {
    private Artemis() {
    }

    public interface YXArtemisRunTaskCallback {
        void onCompleted(String result);
    }

    public static final class YXArtemis {
        private static String lastResult;

        private YXArtemis() {
        }

        public static synchronized void abzjqhgw(String result) {
            lastResult = result;
        }

        public static synchronized String lastResult() {
            return lastResult;
        }
    }
}
