/*
 * Offers ECDH and DH key agreement through the standard javax.crypto KeyAgreement interface,
 * backed by SKB engine key-agreement objects. engineInit takes an SKB private key that matches the
 * algorithm and keeps its engine object. engineDoPhase turns the peer's public key into a
 * fixed-width big-endian byte array, and engineGenerateSecret feeds that array to the engine. The
 * shared secret comes back only as an SkbSecretKey; the raw-byte variants always throw.
 */
package com.selrifen.skb.provider;

import com.selrifen.skb.KeyAgreement;
import com.selrifen.skb.SecureData;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECPoint;
import java.util.Arrays;

import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;

final class SkbKeyAgreementSpi extends KeyAgreementSpi {
  /**
   * Fixed at construction; it decides which key types are accepted in engineInit and
   * engineDoPhase.
   */
  private final Algo algorithm;

  private KeyAgreement keyAgreement;
  /**
   * Peer key in the engine's byte format, set by engineDoPhase and cleared by each engineInit.
   */
  private byte[] peerPublicKey;
  /**
   * Coordinate width in bytes, set only for ECDH; engineDoPhase needs it, so init must come first.
   */
  private int ecKeySize;

  /**
   * The name is matched without regard to case, for example "ecdh" becomes ECDH; any other name
   * throws IllegalArgumentException.
   */
  SkbKeyAgreementSpi(String algorithm) {
    SkbIntegrity.selfIntegrityChecking();
    this.algorithm = Algo.valueOf(algorithm.toUpperCase());
  }

  enum Algo {
    ECDH, DH
  }

  /**
   * Only one peer phase is supported, and the key's type must match the algorithm.
   */
  @Override
  protected Key engineDoPhase(Key key, boolean lastPhase)
      throws InvalidKeyException {
    if (algorithm == Algo.ECDH && key instanceof ECPublicKey) {
      ECPublicKey ecKey = (ECPublicKey) key;
      ECPoint point = ecKey.getW();
      byte[] xValue = point.getAffineX().toByteArray();
      byte[] yValue = point.getAffineY().toByteArray();
      // Builds X followed by Y, each right-aligned in ecKeySize bytes. For a 256-bit curve
      // ecKeySize is 32: a 33-byte X that starts with a sign byte is copied from index 1 to offset
      // 0, while a 31-byte X lands at offset 1 and byte 0 stays zero.
      peerPublicKey = new byte[ecKeySize * 2];
      Arrays.fill(peerPublicKey, 0, peerPublicKey.length, (byte) 0x00);
      // Taking only the last len bytes drops the leading sign byte that BigInteger.toByteArray may
      // add and keeps the low-order bytes.
      int len = Math.min(ecKeySize, xValue.length);
      System.arraycopy(xValue, xValue.length - len,
          peerPublicKey, ecKeySize * 1 - len, len);
      // Y goes into the second half, ending at offset ecKeySize times 2.
      len = Math.min(ecKeySize, yValue.length);
      System.arraycopy(yValue, yValue.length - len,
          peerPublicKey, ecKeySize * 2 - len, len);
    } else if (algorithm == Algo.DH && key instanceof DHPublicKey) {
      DHPublicKey dhKey = (DHPublicKey) key;
      // DH uses only Y, resized to the byte length of the prime modulus.
      peerPublicKey = dhKey.getY().toByteArray();
      // For example, a 2048-bit p gives 256 bytes; a 257-byte Y that starts with a sign byte is
      // trimmed to 256, and a shorter Y is padded with leading zeros.
      int keylen = dhKey.getParams().getP().bitLength() / 8;
      if (peerPublicKey.length != keylen) {
        // Format the peer public key to keylen
        byte[] newKey = new byte[keylen];
        int len = Math.min(keylen, peerPublicKey.length);
        System.arraycopy(peerPublicKey, peerPublicKey.length - len,
            newKey, newKey.length - len, len);
        peerPublicKey = newKey;
        Arrays.fill(peerPublicKey, 0, peerPublicKey.length - len, (byte) 0x00);
      }
    } else {
      throw new InvalidKeyException("Unsupported key class: " + key.getClass());
    }
    // The check comes after peerPublicKey is stored, so a call with lastPhase false still replaces
    // the peer key before it throws.
    if (!lastPhase) {
      throw new IllegalStateException("Intermediate secrets are not supported!");
    }
    // Returns no intermediate key, in line with the single-phase rule above.
    return null;
  }

  /**
   * Both raw-byte variants refuse to work, so the secret is never handed out as plain bytes.
   */
  @Override
  protected int engineGenerateSecret(byte[] sharedSecret, int offset) {
    throw new UnsupportedOperationException("Plain keys not supported");
  }

  /**
   * The name must match an SkbSlicing.Algo constant exactly, with no case change; unknown names,
   * and any engine failure, surface as RuntimeException.
   */
  @Override
  protected SecretKey engineGenerateSecret(String algorithm) {
    try {
      // Needs a prior engineInit for the key agreement and a prior engineDoPhase for the peer key.
      SecureData sharedSecret = this.keyAgreement.computeSecret(
          peerPublicKey, 0);

      SkbSlicing.Algo algo = SkbSlicing.Algo.valueOf(algorithm);
      // The engine secret is adjusted for the requested algorithm before it is wrapped as an SKB
      // key, which gets that algorithm's type string.
      sharedSecret = SkbSlicing.adjustSecureData(algo, sharedSecret);
      return new SkbSecretKey(SkbSlicing.getAlgoTypeStr(algo), sharedSecret);
    } catch (Exception e) {
      throw new RuntimeException("Failed to generate secret", e);
    }
  }

  @Override
  protected byte[] engineGenerateSecret() {
    throw new UnsupportedOperationException("Plain keys not supported");
  }

  /**
   * Accepts only an SkbEcdhPrivateKey for ECDH or an SkbDhPrivateKey for DH, taking its engine
   * key-agreement object. The SecureRandom argument is ignored.
   */
  @Override
  protected void engineInit(Key key, SecureRandom random)
      throws InvalidKeyException {
    if (algorithm == Algo.ECDH && key instanceof SkbEcdhPrivateKey) {
      SkbEcdhPrivateKey ecKey = (SkbEcdhPrivateKey) key;
      this.keyAgreement = ecKey.getKeyAgreement();
      // Converts bits to bytes, rounding up; for example 521 bits gives 66 bytes and 256 bits
      // gives 32.
      this.ecKeySize = (ecKey.getKeySize() + 7) / 8;
    } else if (algorithm == Algo.DH && key instanceof SkbDhPrivateKey) {
      SkbDhPrivateKey dhKey = (SkbDhPrivateKey) key;
      this.keyAgreement = dhKey.getKeyAgreement();
    } else {
      throw new InvalidKeyException("Unsupported key class: " + key.getClass());
    }
    // Clears any peer key from an earlier agreement, so engineDoPhase must run again before a
    // secret is generated.
    this.peerPublicKey = null;
  }

  /**
   * Initialisation with algorithm parameters is not supported and always throws.
   */
  @Override
  protected void engineInit(Key key, AlgorithmParameterSpec params,
                            SecureRandom random) {
    throw new UnsupportedOperationException();
  }
}
