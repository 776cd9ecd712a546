/*
 * Stand-in for the device's Android key store (the "AndroidKeyStore" JCA provider that the
 * platform installs on a device and that the Robolectric host lacks): an in-memory KeyStore of
 * key pairs and the RSA KeyPairGenerator that fills it from a KeyGenParameterSpec. The keys are
 * plain software keys and live as long as the process. install() puts it in place.
 */
package standin.androidkeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AndroidKeyStoreStandIn extends Provider {

	private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();

	public AndroidKeyStoreStandIn() {
		super("AndroidKeyStore", "1.0", "stand-in for the Android key store");
		putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
		putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null));
	}

	/** Puts this provider in place of any earlier "AndroidKeyStore" provider. */
	public static void install() {
		Security.removeProvider("AndroidKeyStore");
		Security.addProvider(new AndroidKeyStoreStandIn());
	}

	/** The certificate that the key store keeps with a key pair: it carries the public key. */
	static final class PublicKeyCertificate extends Certificate {
		private final PublicKey publicKey;

		PublicKeyCertificate(PublicKey publicKey) {
			super("X.509");
			this.publicKey = publicKey;
		}

		@Override public byte[] getEncoded() { return publicKey.getEncoded(); }
		@Override public void verify(PublicKey key) { }
		@Override public void verify(PublicKey key, String sigProvider) { }
		@Override public String toString() { return "PublicKeyCertificate[" + publicKey.getAlgorithm() + "]"; }
		@Override public PublicKey getPublicKey() { return publicKey; }
	}

	public static final class Generator extends KeyPairGeneratorSpi {
		private KeyGenParameterSpec spec;

		@Override
		public void initialize(int keysize, SecureRandom random) {
			throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
		}

		@Override
		public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
			if (!(params instanceof KeyGenParameterSpec)) {
				throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
			}
			spec = (KeyGenParameterSpec) params;
		}

		@Override
		public KeyPair generateKeyPair() {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
				KeyPair pair = generator.generateKeyPair();
				ENTRIES.put(spec.getKeystoreAlias(), new KeyStore.PrivateKeyEntry(pair.getPrivate(),
						new Certificate[]{new PublicKeyCertificate(pair.getPublic())}));
				return pair;
			} catch (java.security.GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static final class Store extends KeyStoreSpi {
		@Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) { return ENTRIES.get(alias); }
		@Override public Key engineGetKey(String alias, char[] password) {
			KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
			return entry == null ? null : entry.getPrivateKey();
		}
		@Override public Certificate[] engineGetCertificateChain(String alias) {
			KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
			return entry == null ? null : entry.getCertificateChain();
		}
		@Override public Certificate engineGetCertificate(String alias) {
			KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
			return entry == null ? null : entry.getCertificate();
		}
		@Override public Date engineGetCreationDate(String alias) { return null; }
		@Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
		@Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
		@Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
		@Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
		@Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
		@Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
		@Override public int engineSize() { return ENTRIES.size(); }
		@Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
		@Override public boolean engineIsCertificateEntry(String alias) { return false; }
		@Override public String engineGetCertificateAlias(Certificate cert) { return null; }
		@Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
		@Override public void engineLoad(InputStream stream, char[] password) { }
	}
}
