/*
 * Carries an HttpCookie through Java serialization by writing its fields by hand. Both cookie
 * fields are transient, so only the custom writeObject and readObject decide what goes into the
 * stream. writeObject emits eleven values in a fixed order, and readObject consumes them in that
 * same order to build a new cookie, which getCookie then prefers over the wrapped one.
 */
package com.zenbevex.cloudcertapi.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * A wrapper for cookies that are going to be serialized.
 */
public class SerializableHttpCookie implements Serializable {

    /**
     * Must stay unchanged for cookies that are already persisted to keep deserializing.
     */
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Set only on the writing side; on a deserialized instance this final field stays null.
     */
    private transient final HttpCookie cookie;
    private transient HttpCookie clientCookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }

        return bestCookie;
    }

    /**
     * maxAge is read as a long, version as an int and the two flags as booleans, matching the
     * primitive writes. Changing the order or a type on either side breaks decoding of stored
     * data.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        String name = (String) stream.readObject();
        String value = (String) stream.readObject();
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) stream.readObject());
        clientCookie.setCommentURL((String) stream.readObject());
        clientCookie.setDomain((String) stream.readObject());
        clientCookie.setMaxAge(stream.readLong());
        clientCookie.setPath((String) stream.readObject());
        clientCookie.setPortlist((String) stream.readObject());
        clientCookie.setVersion(stream.readInt());
        clientCookie.setSecure(stream.readBoolean());
        clientCookie.setDiscard(stream.readBoolean());
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(cookie.getName());
        stream.writeObject(cookie.getValue());
        stream.writeObject(cookie.getComment());
        stream.writeObject(cookie.getCommentURL());
        stream.writeObject(cookie.getDomain());
        stream.writeLong(cookie.getMaxAge());
        stream.writeObject(cookie.getPath());
        stream.writeObject(cookie.getPortlist());
        stream.writeInt(cookie.getVersion());
        stream.writeBoolean(cookie.getSecure());
        stream.writeBoolean(cookie.getDiscard());
    }
}
