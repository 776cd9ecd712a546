/*
 * Binder callback through which a service reports the results of verification, session key, PIN,
 * certificate list, signing, certificate, bind, connect and join operations. Stub is the receiving
 * side. It checks the interface token, unpacks each call's arguments from the Parcel and
 * dispatches them to the matching abstract method. Proxy is the sending side. It writes the same
 * arguments in the same order and sends them one-way under the same transaction code. Because
 * every call is one-way, results travel only through these method arguments and no reply Parcel is
 * ever used.
 */
package com.daldator.stock;

/**
 * Binder callback that receives the results of Daldator service operations.
 */
public interface IDaldatorConCallback extends android.os.IInterface {
	/**
	 * Each method carries a success flag and, for most, a result code or a string payload. None
	 * returns a value, because each is delivered as a one-way transaction.
	 */
	public void verifyAppRes(boolean result, java.lang.String rcvMsg)
			throws android.os.RemoteException;

	public void sessionKeyRes(boolean result) throws android.os.RemoteException;

	public void verifyPinRes(boolean return1, int return2)
			throws android.os.RemoteException;

	public void certListRes(boolean return1, int return2,
			java.lang.String base64CertListXML) throws android.os.RemoteException;

	public void certListUsimRes(boolean result, int ret_code,
			java.lang.String CertListXML) throws android.os.RemoteException;

	public void signRes(boolean result, java.lang.String Signature)
			throws android.os.RemoteException;

	public void certRes(boolean result, java.lang.String CertBuffer)
			throws android.os.RemoteException;

	public void bindRes(boolean result) throws android.os.RemoteException;

	public void connectRes(boolean result, int retCode)
			throws android.os.RemoteException;

	public void daldatorJoinRes(boolean result, int return2)
			throws android.os.RemoteException;

	/**
	 * Callback interface implementation.
	 * 
	 */
	public static abstract class Stub extends android.os.Binder implements
			com.daldator.stock.IDaldatorConCallback {
		/**
		 * The interface token written by Proxy and checked by Stub. Both sides must use the
		 * identical string, or enforceInterface rejects the call.
		 */
		private static final java.lang.String DESCRIPTOR = "com.daldator.stock.IDaldatorConCallback";

		/**
		 * Constructor
		 */
		public Stub() {
			// Registers this object under DESCRIPTOR, so queryLocalInterface on the same process's
			// binder returns it directly, without a Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast the binder to an interface
		 */
		public static com.daldator.stock.IDaldatorConCallback asInterface(
				android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.daldator.stock.IDaldatorConCallback))) {
				return ((com.daldator.stock.IDaldatorConCallback) iin);
			}
			return new com.daldator.stock.IDaldatorConCallback.Stub.Proxy(obj);
		}

		public android.os.IBinder asBinder() {
			return this;
		}

		/**
		 * Reads arguments in exactly the order Proxy writes them. Changing the order on one side
		 * only would make values land in the wrong parameters. The reply Parcel is never written
		 * here except for INTERFACE_TRANSACTION.
		 */
		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags)
				throws android.os.RemoteException {
			switch (code) {
			// The system's descriptor query. It is answered without enforceInterface, because the
			// caller is asking which interface this is.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_verifyAppRes: {
				// Throws if the Parcel's interface token does not match DESCRIPTOR, so a call made
				// for another interface is not unpacked as this one.
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				// Booleans travel as ints. Proxy writes 1 or 0, and any non-zero value reads back
				// as true.
				_arg0 = (0 != data.readInt());
				java.lang.String _arg1;
				_arg1 = data.readString();
				this.verifyAppRes(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_sessionKeyRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.sessionKeyRes(_arg0);
				return true;
			}
			case TRANSACTION_verifyPinRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				int _arg1;
				_arg1 = data.readInt();
				this.verifyPinRes(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_certListRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				int _arg1;
				_arg1 = data.readInt();
				java.lang.String _arg2;
				_arg2 = data.readString();
				this.certListRes(_arg0, _arg1, _arg2);
				return true;
			}
			case TRANSACTION_certListUsimRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				int _arg1;
				_arg1 = data.readInt();
				java.lang.String _arg2;
				_arg2 = data.readString();
				this.certListUsimRes(_arg0, _arg1, _arg2);
				return true;
			}
			case TRANSACTION_signRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				java.lang.String _arg1;
				_arg1 = data.readString();
				this.signRes(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_certRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				java.lang.String _arg1;
				_arg1 = data.readString();
				this.certRes(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_bindRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.bindRes(_arg0);
				return true;
			}
			case TRANSACTION_connectRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				int _arg1;
				_arg1 = data.readInt();
				this.connectRes(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_daldatorJoinRes: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				int _arg1;
				_arg1 = data.readInt();
				this.daldatorJoinRes(_arg0, _arg1);
				return true;
			}
			}
			// Codes outside this interface, such as other system transactions, fall through to
			// Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements
				com.daldator.stock.IDaldatorConCallback {
			/**
			 * Binder of the remote callback object that every transaction is sent to. asBinder
			 * returns it unchanged.
			 */
			private android.os.IBinder mRemote;

			/**
			 * Constructor
			 */
			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void verifyAppRes(boolean result, java.lang.String rcvMsg)
					throws android.os.RemoteException {
				// Parcels come from a shared pool. The finally block returns this one with recycle
				// even when transact throws, so a failure does not hold on to it.
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((result) ? (1) : (0)));
					_data.writeString(rcvMsg);
					// FLAG_ONEWAY with a null reply makes transact return without waiting for the
					// receiver to run the method. Exceptions thrown inside the remote
					// implementation are not reported back to this caller.
					mRemote.transact(Stub.TRANSACTION_verifyAppRes, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void sessionKeyRes(boolean result)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((result) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_sessionKeyRes, _data,
							null, android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void verifyPinRes(boolean return1, int return2)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((return1) ? (1) : (0)));
					_data.writeInt(return2);
					mRemote.transact(Stub.TRANSACTION_verifyPinRes, _data,
							null, android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void certListRes(boolean return1, int return2,
					java.lang.String base64CertListXML)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((return1) ? (1) : (0)));
					_data.writeInt(return2);
					_data.writeString(base64CertListXML);
					mRemote.transact(Stub.TRANSACTION_certListRes, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void certListUsimRes(boolean result, int ret_code,
					java.lang.String CertListXML)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((result) ? (1) : (0)));
					_data.writeInt(ret_code);
					_data.writeString(CertListXML);
					mRemote.transact(Stub.TRANSACTION_certListUsimRes, _data,
							null, android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void signRes(boolean result, java.lang.String Signature)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((result) ? (1) : (0)));
					_data.writeString(Signature);
					mRemote.transact(Stub.TRANSACTION_signRes, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void certRes(boolean result, java.lang.String CertBuffer)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((result) ? (1) : (0)));
					_data.writeString(CertBuffer);
					mRemote.transact(Stub.TRANSACTION_certRes, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void bindRes(boolean result)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((result) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_bindRes, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void connectRes(boolean result, int retCode)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((result) ? (1) : (0)));
					_data.writeInt(retCode);
					mRemote.transact(Stub.TRANSACTION_connectRes, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			/**
			 * @see com.daldator.stock.IDaldatorConCallback
			 */

			@Override
			public void daldatorJoinRes(boolean result, int return2)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((result) ? (1) : (0)));
					_data.writeInt(return2);
					mRemote.transact(Stub.TRANSACTION_daldatorJoinRes, _data,
							null, android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}

		/**
		 * Each transaction code is the receiving method's offset from FIRST_CALL_TRANSACTION, so
		 * codes run consecutively from verifyAppRes at +0 to daldatorJoinRes at +9. Sender and
		 * receiver must agree on this numbering. Inserting or reordering an entry changes the
		 * codes of the entries after it, and peers built with the old numbering would then
		 * dispatch to the wrong method.
		 */
		static final int TRANSACTION_verifyAppRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_sessionKeyRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_verifyPinRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_certListRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_certListUsimRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_signRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_certRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_bindRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_connectRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		/**
		 * Last code, at offset 9. A new method added after it gets offset 10, which leaves the
		 * existing codes unchanged.
		 */
		static final int TRANSACTION_daldatorJoinRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
	}

}
