package cn.ralvovex.arrrt.entity;

/**
 * Envelope of every server answer: {"code":200,"success":true,"message":"...","data":...}. Only a
 * code of 200 counts as success (the "success" flag is not read); otherwise message holds the text
 * to show.
 */
public class ResultBody<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() { return code == 200; }

    public void setCode(int code) { this.code = code; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }
}
