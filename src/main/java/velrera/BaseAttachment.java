package velrera;

import com.google.gson.annotations.SerializedName;

/**
 * One custom room message: "top" is the message group, "secondly" the message type name, and
 * "data" the body, which Gson reads as the subclass's T. A subclass reports its number by
 * overriding getType(), getMessageType() or customType().
 */
public abstract class BaseAttachment<T> {
    @SerializedName("top")
    private String top;

    @SerializedName("secondly")
    private String msgType;

    @SerializedName("data")
    private T data;

    public String getTop() {
        return top;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getValue() {
        return data;
    }

    public T getPayload() {
        return data;
    }

    public T payload() {
        return data;
    }

    public T getAttachment() {
        return data;
    }

    public int customType() {
        return 0;
    }

    public int getMessageType() {
        return customType();
    }

    public int getType() {
        return getMessageType();
    }

    public int kind() {
        return getType();
    }

    /** Marks a locally built attachment as a room message, as a received one would be. */
    public void prepare() {
        if (top == null) {
            top = "voice_room";
        }
    }
}
