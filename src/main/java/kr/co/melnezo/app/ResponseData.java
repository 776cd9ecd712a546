/*
 * Immutable holder for one response's body, header, raw bytes, status and message. toString
 * renders them as labeled lines.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;

public final class ResponseData {
    private final byte[] data;
    private final String header;
    private final String body;
    private final Integer status;
    private final String message;

    public ResponseData() {
        // Every field is null here, including status, so getStatus can return null.
        this(null, null, null, null, null);
    }

    /**
     * The parameter order is body, header, data, status, message, which is not the field
     * declaration order. Callers must pass arguments in this order.
     */
    public ResponseData(String body, String header, byte[] data, Integer status, String message) {
        this.body = body;
        this.header = header;
        this.data = data;
        this.status = status;
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public String getHeader() {
        return header;
    }

    public byte[] getData() {
        // Returns the stored array itself, so callers share it with this object.
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // 100 is only the initial capacity; the builder grows as needed.
        StringBuilder out = new StringBuilder(100);
        out.append(ResultDataContext.decodeXor(""))
                .append(header).append('\n');
        out.append(CertUtil.xorDecode(""))
                .append(body).append('\n');
        // Only the byte count is printed, with 0 when data is null. For example, a 512-byte
        // payload shows 512. Null header, body, status or message fields are appended as the text
        // null.
        int length = data == null ? 0 : data.length;
        out.append(ResultDataContext.decodeXor(""))
                .append(length).append(CertUtil.xorDecode(""));
        out.append(ResultDataContext.decodeXor(""))
                .append(status).append('\n');
        out.append(CertUtil.xorDecode(""))
                .append(message).append('\n');
        return out.toString();
    }
}
