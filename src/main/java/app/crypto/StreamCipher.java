/*
 * Keeps three 32-bit keys. updateKeys folds each byte into them, using the CRC-32 table for the
 * first and third keys. nextKey derives one keystream byte from the third key alone.
 */
package app.crypto;

/**
 * Three-key stream cipher state whose key updates use a CRC-32 table.
 */
public final class StreamCipher {
    public static final int[] crcTable = new int[256];

    static {
       for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                int bit = c & 1;
                c >>>= 1;
                if (bit == 1) {
                    // 0xEDB88320 is the bit-reversed CRC-32 polynomial, applied once for each low
                    // bit shifted out.
                    c ^= 0xEDB88320;
                }
            }
            crcTable[n] = c;
        }
    }

    public final int[] keys = new int[3];

    public final void updateKeys(byte c) {
        keys[0] = crcTable[(keys[0] ^ c) & 0xFF] ^ (keys[0] >>> 8);
        keys[1] += (keys[0] & 0xFF);
        keys[1] = keys[1] * 0x08088405 + 1;
        keys[2] = crcTable[(keys[2] ^ (keys[1] >> 24)) & 0xFF] ^ (keys[2] >>> 8);
    }

    public final byte nextKey() {
        final int temp = keys[2] | 2;
        return (byte) ((temp * (temp ^ 1)) >>> 8);
    }
}
