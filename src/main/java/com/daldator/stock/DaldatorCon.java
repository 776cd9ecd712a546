package com.daldator.stock;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Daldator service (the stock app's certificate service) that DaldatorLibrary binds.
 * The service implements it in its own app; this side reaches it through the proxy.
 */
public interface DaldatorCon extends IInterface {
	public void daldatorConnectReq() throws RemoteException;

	public void usimConnectReq() throws RemoteException;

	public void registerCallback(IDaldatorConCallback callback) throws RemoteException;

	public void unregisterCallback(IDaldatorConCallback callback) throws RemoteException;

	public void verifyAppReq(String appId, String version, String verifyData) throws RemoteException;

	public boolean sessionKeyReq(String checksum, String encSessionKey) throws RemoteException;

	public boolean certListReq(String checksum) throws RemoteException;

	public boolean certListUsimReq(String checksum) throws RemoteException;

	public boolean verifyPinReq(String checksum, String encPin) throws RemoteException;

	public boolean signReq(String checksum, int alias, String encSignData) throws RemoteException;

	public boolean certReq(String checksum, int alias) throws RemoteException;

	public String getCertList(String checksum) throws RemoteException;

	public String getCertListUsim(String checksum) throws RemoteException;

	public String getCert(String checksum, int alias) throws RemoteException;

	public int saveCert(String checksum, String encCert) throws RemoteException;

	public boolean daldatorJoinReq(String checksum) throws RemoteException;

	public static abstract class Stub extends android.os.Binder implements DaldatorCon {
		private static final String DESCRIPTOR = "com.daldator.stock.DaldatorCon";
		static final int TRANSACTION_daldatorConnectReq = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_usimConnectReq = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_verifyAppReq = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_sessionKeyReq = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_certListReq = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_certListUsimReq = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_verifyPinReq = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_signReq = IBinder.FIRST_CALL_TRANSACTION + 9;
		static final int TRANSACTION_certReq = IBinder.FIRST_CALL_TRANSACTION + 10;
		static final int TRANSACTION_getCertList = IBinder.FIRST_CALL_TRANSACTION + 11;
		static final int TRANSACTION_getCertListUsim = IBinder.FIRST_CALL_TRANSACTION + 12;
		static final int TRANSACTION_getCert = IBinder.FIRST_CALL_TRANSACTION + 13;
		static final int TRANSACTION_saveCert = IBinder.FIRST_CALL_TRANSACTION + 14;
		static final int TRANSACTION_daldatorJoinReq = IBinder.FIRST_CALL_TRANSACTION + 15;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static DaldatorCon asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof DaldatorCon) {
				return (DaldatorCon) iin;
			}
			return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements DaldatorCon {
			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			/** Writes the arguments (strings, ints or binders) after the token, and returns the reply read up to its value. */
			private Parcel call(int code, Parcel reply, Object... args) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					for (Object arg : args) {
						if (arg instanceof IInterface)
							data.writeStrongBinder(((IInterface) arg).asBinder());
						else if (arg instanceof Integer)
							data.writeInt((Integer) arg);
						else
							data.writeString((String) arg);
					}
					mRemote.transact(code, data, reply, 0);
					reply.readException();
					return reply;
				} finally {
					data.recycle();
				}
			}

			private void callVoid(int code, Object... args) throws RemoteException {
				call(code, Parcel.obtain(), args).recycle();
			}

			private boolean callBoolean(int code, Object... args) throws RemoteException {
				Parcel reply = call(code, Parcel.obtain(), args);
				try {
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
				}
			}

			private int callInt(int code, Object... args) throws RemoteException {
				Parcel reply = call(code, Parcel.obtain(), args);
				try {
					return reply.readInt();
				} finally {
					reply.recycle();
				}
			}

			private String callString(int code, Object... args) throws RemoteException {
				Parcel reply = call(code, Parcel.obtain(), args);
				try {
					return reply.readString();
				} finally {
					reply.recycle();
				}
			}

			public void daldatorConnectReq() throws RemoteException {
				callVoid(TRANSACTION_daldatorConnectReq);
			}

			public void usimConnectReq() throws RemoteException {
				callVoid(TRANSACTION_usimConnectReq);
			}

			public void registerCallback(IDaldatorConCallback callback) throws RemoteException {
				callVoid(TRANSACTION_registerCallback, callback);
			}

			public void unregisterCallback(IDaldatorConCallback callback) throws RemoteException {
				callVoid(TRANSACTION_unregisterCallback, callback);
			}

			public void verifyAppReq(String appId, String version, String verifyData) throws RemoteException {
				callVoid(TRANSACTION_verifyAppReq, appId, version, verifyData);
			}

			public boolean sessionKeyReq(String checksum, String encSessionKey) throws RemoteException {
				return callBoolean(TRANSACTION_sessionKeyReq, checksum, encSessionKey);
			}

			public boolean certListReq(String checksum) throws RemoteException {
				return callBoolean(TRANSACTION_certListReq, checksum);
			}

			public boolean certListUsimReq(String checksum) throws RemoteException {
				return callBoolean(TRANSACTION_certListUsimReq, checksum);
			}

			public boolean verifyPinReq(String checksum, String encPin) throws RemoteException {
				return callBoolean(TRANSACTION_verifyPinReq, checksum, encPin);
			}

			public boolean signReq(String checksum, int alias, String encSignData) throws RemoteException {
				return callBoolean(TRANSACTION_signReq, checksum, alias, encSignData);
			}

			public boolean certReq(String checksum, int alias) throws RemoteException {
				return callBoolean(TRANSACTION_certReq, checksum, alias);
			}

			public String getCertList(String checksum) throws RemoteException {
				return callString(TRANSACTION_getCertList, checksum);
			}

			public String getCertListUsim(String checksum) throws RemoteException {
				return callString(TRANSACTION_getCertListUsim, checksum);
			}

			public String getCert(String checksum, int alias) throws RemoteException {
				return callString(TRANSACTION_getCert, checksum, alias);
			}

			public int saveCert(String checksum, String encCert) throws RemoteException {
				return callInt(TRANSACTION_saveCert, checksum, encCert);
			}

			public boolean daldatorJoinReq(String checksum) throws RemoteException {
				return callBoolean(TRANSACTION_daldatorJoinReq, checksum);
			}
		}
	}
}
