/*
 * Exposes AES through the standard javax.crypto Cipher interface, backed by the SKB engine, for
 * keys of type SkbSecretKey only. Mode and padding are set first through engineSetMode and
 * engineSetPadding; engineInit then reads the IV, and init resolves an SKB algorithm from the mode
 * and key length, builds the engine cipher and creates a random IV when one is needed. Only
 * NoPadding is accepted, although PKCS5PADDING is the default, so callers must ask for NoPadding
 * explicitly. Each message is processed in a single engineDoFinal call with the stored IV;
 * engineUpdate always throws.
 */
package com.selrifen.skb.provider;

import com.selrifen.skb.Cipher;
import com.selrifen.skb.Engine;
import com.selrifen.skb.parameters.CipherParameters;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.CipherSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

final class SkbHighSpeedAesSpi extends CipherSpi {

  /**
   * Key lengths in bits; setSkbAlgorithm rejects any other length before it looks in the table.
   */
  private static final List<Integer> AES_KEY_SIZES = Arrays.asList(128, 192, 256);
  /**
   * Modes that need an IV: for these, engineInit reads the IV from the parameters and setRandomIv
   * creates one or refuses to decrypt without one. ECB needs none.
   */
  private static final Set<Mode> MODES_WITH_IV = new HashSet<>(Arrays.asList(Mode.CBC, Mode.CTR));
  /**
   * Two-level lookup from mode, then key bits, to an SKB algorithm; for example CBC with a 24-byte
   * key (192 bits) gives the AES-192-CBC entry. Mode NONE has no entry.
   */
  private static final Map<Mode, Map<Integer, Cipher.CipherAlgorithm>> AES_SKB_ALGORITHM_MAP = new HashMap<>();

  static {
    Map<Integer, Cipher.CipherAlgorithm> ecbAlgosMap = new HashMap<>();
    ecbAlgosMap.put(128, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_128_ECB);
    ecbAlgosMap.put(192, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_192_ECB);
    ecbAlgosMap.put(256, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_256_ECB);

    Map<Integer, Cipher.CipherAlgorithm> cbcAlgosMap = new HashMap<>();
    cbcAlgosMap.put(128, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_128_CBC);
    cbcAlgosMap.put(192, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_192_CBC);
    cbcAlgosMap.put(256, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_256_CBC);

    Map<Integer, Cipher.CipherAlgorithm> ctrAlgosMap = new HashMap<>();
    ctrAlgosMap.put(128, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_128_CTR);
    ctrAlgosMap.put(192, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_192_CTR);
    ctrAlgosMap.put(256, Cipher.CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_256_CTR);

    AES_SKB_ALGORITHM_MAP.put(Mode.ECB, ecbAlgosMap);
    AES_SKB_ALGORITHM_MAP.put(Mode.CBC, cbcAlgosMap);
    AES_SKB_ALGORITHM_MAP.put(Mode.CTR, ctrAlgosMap);
  }

  /**
   * AES block size in bytes; also the length of every IV that setRandomIv creates.
   */
  private final int blockSize;
  /**
   * Always null here; it is passed unchanged to Engine.createCipher.
   */
  private final CipherParameters skbParameters;

  private Cipher.CipherAlgorithm skbAlgorithm;
  private AlgorithmParameters params;
  /**
   * Null for ECB. For CBC and CTR it is either the caller's IV or a random one, and it is reused
   * by each engineDoFinal until the next init.
   */
  private byte[] iv;
  private Cipher cipher;
  private SkbSecretKey key;
  private int opmode;
  private Mode mode;
  private Pad padding;

  /**
   * The integrity check runs before any field is set. Defaults are ECB with PKCS5PADDING, and init
   * rejects that padding.
   */
  SkbHighSpeedAesSpi() {
    SkbIntegrity.selfIntegrityChecking();
    this.skbAlgorithm = null;
    this.skbParameters = null;
    this.mode = Mode.ECB;
    this.padding = Pad.PKCS5PADDING;
    this.blockSize = 16;
  }

  enum Algo {
    AES
  }

  private enum Mode {
    NONE,
    CBC,
    CTR,
    ECB
  }

  private enum Pad {
    NOPADDING,
    ISO10126PADDING,
    PKCS5PADDING
  }

  /**
   * Used only in error messages, for example "AES/CBC/PKCS5PADDING".
   */
  private String getTransformation() {
    return String.format("%s/%s/%s", Algo.AES, mode, padding);
  }

  /**
   * Shared tail of all three engineInit overloads; the caller must already have reset or set iv.
   * The algorithm must be resolved before initCipher uses it, and the IV is created last because
   * that step depends on opmode and mode.
   */
  private void init(int opmode, Key key) throws InvalidKeyException {
    if (key instanceof SkbSecretKey) {
      this.key = (SkbSecretKey) key;
    } else {
      throw new InvalidKeyException("Unsupported key class: " + key.getClass());
    }
    this.opmode = opmode;
    // Any failure here, including an unsupported padding, an opmode other than encrypt or decrypt,
    // or mode NONE having no table entry, reaches the caller as InvalidKeyException.
    try {
      this.setSkbAlgorithm();
      this.initCipher();
    } catch (Exception e) {
      throw new InvalidKeyException(e);
    }
    this.setRandomIv();
  }

  /**
   * Maps the javax.crypto opmode to an SKB direction and then creates the engine cipher from the
   * resolved algorithm and the key's secure data.
   */
  private void initCipher() throws Exception {
    Cipher.CipherDirection direction;
    switch (opmode) {
      case javax.crypto.Cipher.ENCRYPT_MODE:
        direction = Cipher.CipherDirection.SKB_CIPHER_DIRECTION_ENCRYPT;
        break;
      case javax.crypto.Cipher.DECRYPT_MODE:
        direction = Cipher.CipherDirection.SKB_CIPHER_DIRECTION_DECRYPT;
        break;
      default:
        throw new IllegalStateException("Invalid operation mode: " + opmode);
    }
    // Repeats the padding check already made in setSkbAlgorithm, so in practice only NoPadding
    // gets this far.
    if (padding == Pad.NOPADDING) {
      this.cipher = Engine.createCipher(this.skbAlgorithm,
          direction, 1, this.skbParameters,
          this.key.getSecureData());
    } else {
      throw new NoSuchAlgorithmException("Unsupported cipher transformation: " + getTransformation());
    }
  }

  /**
   * Runs after the cipher exists. A caller's IV is kept as given, and ECB never gets one.
   */
  private void setRandomIv() throws InvalidKeyException {
    if (iv == null && MODES_WITH_IV.contains(mode)) {
      // Decryption cannot use a made-up IV, so a missing IV in CBC or CTR is an error rather than
      // a cue to create one.
      if (opmode == javax.crypto.Cipher.DECRYPT_MODE) {
        throw new InvalidKeyException("No IV specified for decryption");
      }

      try {
        // After encryption with a generated IV, the caller must read it through getIV to be able
        // to decrypt later.
        iv = Engine.getRandomBytes(blockSize);
      } catch (Exception e) {
        throw new RuntimeException("Failed to get Random Bytes from SKB library", e);
      }
    }
  }

  /**
   * Key size in bits is the key's byte size times 8; for example 32 bytes gives 256, which is
   * valid, while 20 bytes gives 160, which is rejected.
   */
  private void setSkbAlgorithm() throws InvalidKeyException, NoSuchPaddingException {
    if (padding != Pad.NOPADDING) {
      throw new NoSuchPaddingException("Unsupported padding for AES transformation: " + getTransformation());
    }

    int keySize = key.getSize() * 8;
    if (!AES_KEY_SIZES.contains(keySize)) {
      throw new InvalidKeyException("Invalid AES key size: " + keySize);
    }
    skbAlgorithm = AES_SKB_ALGORITHM_MAP.get(mode).get(keySize);
  }

  /**
   * Single-shot operation: the whole input goes to the engine together with the stored IV, and the
   * method returns the number of bytes written. Any engine failure becomes an unchecked
   * RuntimeException.
   */
  @Override
  protected int engineDoFinal(byte[] input, int inputOffset,
                              int inputLen, byte[] output, int outputOffset) {
    try {
      return cipher.processBuffer(input, inputOffset, inputLen, iv,
          output, outputOffset);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) {
    // The buffer is sized to the input length, because with no padding the output is never longer
    // than the input; if the engine writes fewer bytes, the result is trimmed to that count.
    byte[] result = new byte[engineGetOutputSize(inputLen)];
    int len = engineDoFinal(input, inputOffset, inputLen,
        result, 0);
    if (len < result.length) {
      byte[] tmp = new byte[len];
      System.arraycopy(result, 0, tmp, 0, len);
      result = tmp;
    }
    return result;
  }

  @Override
  protected int engineGetBlockSize() {
    return blockSize;
  }

  /**
   * Returns the stored array itself, not a copy; null in ECB mode.
   */
  @Override
  protected byte[] engineGetIV() {
    return iv;
  }

  /**
   * Reports the length in bits, as in setSkbAlgorithm, for example 16 bytes gives 128. Any other
   * key class is rejected.
   */
  @Override
  protected int engineGetKeySize(Key key) throws InvalidKeyException {
    if (key instanceof SkbSecretKey) {
      return ((SkbSecretKey) key).getSize() * 8;
    }
    throw new InvalidKeyException("Unsupported key class: " + key.getClass());
  }

  /**
   * Output length always equals input length, consistent with NoPadding being the only accepted
   * padding.
   */
  @Override
  protected int engineGetOutputSize(int inputLen) {
    return inputLen;
  }

  /**
   * Returns exactly what was passed to the AlgorithmParameters overload of engineInit; the other
   * overloads leave this value as it was.
   */
  @Override
  protected AlgorithmParameters engineGetParameters() {
    return params;
  }

  /**
   * The IV is taken from the parameters only for CBC or CTR; in ECB the parameters are stored but
   * not read.
   */
  @Override
  protected void engineInit(int opmode, Key key, AlgorithmParameters params,
                            SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
    // The IV is cleared first so that an IV from an earlier init is never reused; each engineInit
    // overload does this.
    iv = null;
    this.params = params;
    if (params != null && MODES_WITH_IV.contains(mode)) {
      try {
        IvParameterSpec spec = params.getParameterSpec(IvParameterSpec.class);
        iv = spec.getIV();
      } catch (InvalidParameterSpecException e) {
        throw new InvalidAlgorithmParameterException("Failed to find IV parameters");
      }
    }
    init(opmode, key);
  }

  /**
   * No parameters are given, so CBC or CTR encryption gets a random IV and decryption fails in
   * setRandomIv. The SecureRandom argument is ignored.
   */
  @Override
  protected void engineInit(int opmode, Key key, SecureRandom random)
      throws InvalidKeyException {
    iv = null;
    init(opmode, key);
  }

  @Override
  protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params,
                            SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
    iv = null;
    // For CBC or CTR, any non-null spec other than IvParameterSpec is rejected; a null spec leaves
    // iv null, so setRandomIv decides what happens.
    if (params != null && MODES_WITH_IV.contains(mode)) {
      if (params instanceof IvParameterSpec) {
        iv = ((IvParameterSpec) params).getIV();
      } else {
        throw new InvalidAlgorithmParameterException("Failed to find IV parameters");
      }
    }
    init(opmode, key);
  }

  /**
   * The mode name is matched without regard to case, for example "cbc" becomes CBC; unknown names,
   * and a null name, become NoSuchAlgorithmException.
   */
  @Override
  protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
    try {
      this.mode = Mode.valueOf(mode.toUpperCase());
    } catch (Exception e) {
      throw new NoSuchAlgorithmException("Unsupported cipher mode: " + mode);
    }
  }

  /**
   * Matched the same way as the mode, but only NOPADDING later passes init.
   */
  @Override
  protected void engineSetPadding(String padding)
      throws NoSuchPaddingException {
    try {
      this.padding = Pad.valueOf(padding.toUpperCase());
    } catch (Exception e) {
      throw new NoSuchPaddingException("Unsupported cipher padding: " + padding);
    }
  }

  /**
   * Only single-part operation is supported; both update overloads always throw, so all data must
   * go through engineDoFinal.
   */
  @Override
  protected int engineUpdate(byte[] input, int inputOffset,
                             int inputLen, byte[] output, int outputOffset)
      throws ShortBufferException {
    throw new UnsupportedOperationException("Multi-part encryption/decryption not supported");
  }

  @Override
  protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
    throw new UnsupportedOperationException("Multi-part encryption/decryption not supported");
  }
}
