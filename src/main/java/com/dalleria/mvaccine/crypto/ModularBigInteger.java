/*
 * Implements unsigned multi-word arithmetic on little-endian int arrays of 32-bit words, treating
 * each word as unsigned through 0xffffffffL masks and >>> shifts. The word-level add and
 * multiplyWords report their results through the fields resultWord, carry, productLow and
 * productHigh, which the multi-word routines read right after each call. subtractMagnitudes,
 * addMagnitudes and divide leave their outputs in the shared arrays tempResult, shiftResult and
 * reduced, and the Karatsuba routines and negInverseWord leave theirs in scratch, so a caller must
 * copy a result out before the next call overwrites it. negInverseWord must run before the
 * Montgomery exponentiation steps, because it returns the word inverse and also fills scratch and
 * reduced, which modPow and modPowWindowed then read. The static string helpers all map characters
 * through unscramble's XOR.
 */
package com.dalleria.mvaccine.crypto;

/**
 * Big-integer arithmetic primitives.
 *
 * <p>All large numbers are represented as little-endian arrays of 32-bit
 * words. The class provides:
 *
 * <ul>
 *   <li>addition and subtraction of magnitudes</li>
 *   <li>multiplication (schoolbook, Karatsuba and Montgomery)</li>
 *   <li>division with remainder</li>
 *   <li>Montgomery modular exponentiation</li>
 * </ul></p>
 *
 * <p>Intermediate results are kept in the instance fields, so an instance
 * must not be shared between threads.</p>
 */
public final class ModularBigInteger {

    /**
     * Word count from which CAPACITY_LIMBS, SIZE_LIMBS and every fixed buffer size below are
     * derived.
     */
    static final int BIT_CAPACITY = 64;

    /**
     * Mask for the top bit of a word; divideWord uses it to detect a partial remainder that has
     * reached 2^31 or more.
     */
    static final int SIGN_BIT = 0x80000000;

    /**
     * Bits per word; divideWord runs exactly this many shift steps and negInverseWord lifts the
     * inverse up to this many bits.
     */
    static final int WORD_SIZE = 32;

    /**
     * Splits a word into 16-bit halves in multiplyWords, so that each partial product of two
     * halves fits in 32 unsigned bits.
     */
    static final int LOW_16_BITS = 0x0000FFFF;

    public static final int CAPACITY_LIMBS = BIT_CAPACITY + 1; // 65

    /**
     * Length of tempResult and shiftResult (65 words), which caps the size of any difference or
     * sum those buffers can hold.
     */
    public static final int SIZE_LIMBS = CAPACITY_LIMBS;

    /**
     * Mask of 32 one bits, used where a value is kept to a full word and as the source of shifted
     * low-bit masks in negInverseWord.
     */
    static final int ALL_ONES = ~0;

    /**
     * Low 32 bits of the sum from the most recent add call.
     */
    int resultWord;

    /**
     * Carry-out, 0 or 1, of the most recent add call; the multi-word loops fold it into the next
     * word.
     */
    int carry;

    /**
     * Same low 32 bits as resultWord, kept as the intermediate from which carry is derived.
     */
    int sum;

    /**
     * High word of the 64-bit result of the most recent multiplyWords call.
     */
    int productHigh;

    /**
     * Low word of the 64-bit result of the most recent multiplyWords call.
     */
    int productLow;

    /**
     * Holds the difference written by subtractMagnitudes; callers copy out the returned number of
     * words.
     */
    int[] tempResult = new int[SIZE_LIMBS];

    /**
     * Holds the remainder written by divide; it has one spare word beyond SIZE_LIMBS, and
     * modPowWindowed reads it after negInverseWord has run.
     */
    int[] reduced = new int[SIZE_LIMBS + 1];

    /**
     * Shared 131-word buffer: negInverseWord puts a quotient here, modPow reduces from it, and the
     * Karatsuba routines leave their products here.
     */
    int[] scratch = new int[SIZE_LIMBS * 2 + 1];

    /**
     * Holds the sum written by addMagnitudes; callers copy out the returned number of words.
     */
    int[] shiftResult = new int[SIZE_LIMBS];

    public ModularBigInteger() {
    }

    /**
     * Adds two words as unsigned values, putting the low 32 bits in resultWord and the carry-out
     * in carry.
     */
    public void add(int a, int b) {
        sum = (int) ((a & 0xffffffffL) + (b & 0xffffffffL));
        // The carry-out is the top bit of (a & b) | ((a ^ b) & ~sum): for a = 0xFFFFFFFF and b = 1
        // the sum is 0, a ^ b = 0xFFFFFFFE and ~sum has every bit set, so bit 31 is 1 and carry
        // becomes 1.
        carry = ((a & b) | ((a ^ b) & ~sum)) >>> 31;
        resultWord = sum;
    }

    /**
     * Returns the number of significant bytes in the first {@code size}
     * words of {@code value}.
     */
    public static int byteLength(final int[] value, int size) {
        // Drops zero high words so that the byte count starts from the highest nonzero word.
        while (value[size - 1] == 0 && size >= 0)
            size--;

        // Counts the bytes in the top word by testing its bytes from the highest down; for example
        // size 2 with a top word of 0x00001234 fails the first two tests and returns 8 - 2 = 6.
        if ((value[size - 1] & 0xff000000) != 0) {
            return size << 2;
        }

        if ((value[size - 1] & 0xff0000) != 0) {
            return (size << 2) - 1;
        }

        if ((value[size - 1] & 0xff00) != 0) {
            return (size << 2) - 2;
        }

        return (size << 2) - 3;
    }

    /**
     * Compares two unsigned magnitudes of the given sizes, returning 1, -1 or 0. Sizes are
     * compared before any word, so a numeric comparison needs both sizes trimmed of zero high
     * words.
     */
    public int compareMagnitudes(final int[] left, int leftSize, final int[] right, int rightSize) {
        if (leftSize > rightSize)
            return 1;
        if (leftSize < rightSize)
            return -1;

        // Equal sizes are scanned from the most significant word down, and the first differing
        // word decides; {5, 1} against {7, 1} matches on the top word and returns -1 on 5 < 7.
        for (int i = leftSize - 1; i >= 0; i--) {
            // Widening each word to long with the mask makes the comparison unsigned, so
            // 0x80000000 ranks above 1.
            if ((left[i] & 0xffffffffL) > (right[i] & 0xffffffffL)) {
                return 1;
            }
            if ((left[i] & 0xffffffffL) < (right[i] & 0xffffffffL)) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Compares two whole arrays using their lengths as sizes.
     */
    public int compareTo(final int[] left, final int[] right) {
        return compareMagnitudes(left, left.length, right, right.length);
    }

    /**
     * Squares every word of the array, returning 2 * value.length words.
     */
    public int[] square(int value[]) {
        return squareWords(value, value.length);
    }

    /**
     * Divides using the full lengths of both arrays as their sizes.
     */
    public int[] divide(int numerator[], int denominator[]) {
        return divide(numerator, numerator.length, denominator, denominator.length);
    }

    /**
     * Divides {@code numerator} by {@code denominator}. The numerator array
     * is modified; the remainder is left in {@code reduced}.
     *
     * @return the quotient words
     */
    public int[] divide(int[] numerator, int numeratorSize, int[] denominator, int denominatorSize) {

        // internal holds the divisor after normalization, with one spare word for the bits shifted
        // up; buffer holds the trial quotient times the divisor at the current offset.
        int internal[] = new int[CAPACITY_LIMBS + 1];
        int buffer[] = new int[2 * CAPACITY_LIMBS + 1];
        // Quotient words are written at index j - denominatorSize; any entries above the last
        // quotient word stay zero.
        int trialQuotient[] = new int[4 * numeratorSize];
        // Three words holding the trial quotient times the top two divisor words, which the
        // quotient estimate is checked against.
        int partialProduct[] = new int[3];
        int normalizationShift = 0;
        reset();
        System.arraycopy(denominator, 0, internal, 0, denominatorSize);

        // Ignores zero high words of the divisor so its top word is nonzero.
        while (internal[denominatorSize - 1] == 0) {
            denominatorSize--;
        }
        // Normalizes the divisor by shifting it left one bit at a time until its top bit is set,
        // counting the shifts. Each word's top bit is moved into the low bit of the word above by
        // XOR, which works because that word was shifted first and its low bit is already 0. A top
        // word of 0x00010000 needs 15 shifts.
        while ((internal[denominatorSize - 1] & 0x80000000) == 0) {
            for (int i = denominatorSize - 1; i >= 0; i--) {
                if ((internal[i] & 0x80000000) != 0) {
                    internal[i + 1] = internal[i + 1] ^ 0x00000001;
                }
                internal[i] = internal[i] << 1;
            }
            normalizationShift++;
        }

        // Shifts the numerator left by the same count so the quotient is unchanged, writing one
        // extra word at index numeratorSize; the numerator array must have room for it.
        if (normalizationShift > 0) {
            numerator[numeratorSize] = 0;
            for (int i = numeratorSize - 1; i >= 0; i--) {
                numerator[i + 1] = numerator[i + 1] ^ (numerator[i] >> (32 - normalizationShift));
                numerator[i] = numerator[i] << normalizationShift;
            }
            numeratorSize = numeratorSize + 1;
        }

        // Drops zero high words of the shifted numerator so j starts at its top word.
        while (numerator[numeratorSize - 1] == 0) {
            numeratorSize--;
        }
        if (numeratorSize >= denominatorSize) {
            for (int i = 0; i < denominatorSize; i++) {
                buffer[i + numeratorSize - denominatorSize] = internal[i];
            }
        }

        int numeratorTop[] = new int[3];
        // Produces one quotient word per step, from the top: j is the numerator's top word, and
        // the step removes the quotient word times the divisor shifted up j - denominatorSize
        // words.
        for (int j = numeratorSize - 1; j >= denominatorSize; j--) {
            // When the top numerator word equals the top divisor word, the two-word by one-word
            // estimate would not fit in a word, so it is capped at all ones.
            if (numerator[j] == internal[denominatorSize - 1]) {
                trialQuotient[j - denominatorSize] = 0xffffffff;
            } else {
                // Estimates the quotient word by dividing the top two numerator words by the
                // normalized top divisor word; the current trialQuotient entry is passed as the
                // starting quotient bits.
                trialQuotient[j - denominatorSize] = divideWord(trialQuotient[j - denominatorSize],
                        numerator[j], numerator[j - 1], internal[denominatorSize - 1]);
            }
            // Builds the estimate times the top two divisor words as a three-word value, chaining
            // the first product's high word in as the offset of the second product. This reads
            // internal[denominatorSize - 2] and numerator[j - 2], so the divisor must have at
            // least two words and j must be at least 2.
            partialProduct[0] = trialQuotient[j - denominatorSize];
            multiplyWords(partialProduct[0], internal[denominatorSize - 2], 0);
            partialProduct[0] = productLow;
            partialProduct[1] = productHigh;
            multiplyWords(trialQuotient[j - denominatorSize], internal[denominatorSize - 1],
                    partialProduct[1]);
            partialProduct[1] = productLow;
            partialProduct[2] = productHigh;
            System.arraycopy(numerator, j - 2, numeratorTop, 0, 3);
            // Lowers the estimate while that three-word product exceeds the top three numerator
            // words, recomputing the product each time.
            while (compareMagnitudes(partialProduct, 3, numeratorTop, 3) > 0) {
                trialQuotient[j - denominatorSize] = trialQuotient[j - denominatorSize] - 1;
                partialProduct[0] = trialQuotient[j - denominatorSize];
                multiplyWords(partialProduct[0], internal[denominatorSize - 2], 0);
                partialProduct[0] = productLow;
                partialProduct[1] = productHigh;
                multiplyWords(trialQuotient[j - denominatorSize], internal[denominatorSize - 1],
                        partialProduct[1]);
                partialProduct[1] = productLow;
                partialProduct[2] = productHigh;
            }
            // Writes estimate times divisor into buffer starting at offset j - denominatorSize.
            // multiplyWords adds the previous high word as its offset, so the carry travels up one
            // word at a time.
            buffer[j - denominatorSize] = 0;
            for (int i = 0; i < denominatorSize; i++) {
                multiplyWords(trialQuotient[j - denominatorSize], internal[i],
                        buffer[i + j - denominatorSize]);
                buffer[i + j - denominatorSize] = productLow;
                buffer[i + j - denominatorSize + 1] = productHigh;
            }
            // numerator -= buffer, as numerator + ~buffer + 1
            int carryFlag = 1;
            // Each word needs two adds, since ~buffer[i] + carryFlag can carry on its own; the two
            // carries are summed into carryFlag. A final carryFlag of 0 means the subtraction
            // borrowed, which makes the result negative.
            for (int i = 0; i <= j; i++) {
                add(~buffer[i], carryFlag);
                int partial = resultWord;
                int firstCarry = carry;
                add(numerator[i], partial);
                numerator[i] = resultWord;
                carryFlag = firstCarry + carry;
            }

            // The trial quotient was one too large: add the divisor back.
            if (carryFlag == 0) {
                // Adds the shifted divisor back into the numerator once; the carry out of the top
                // word is dropped, which cancels the earlier borrow.
                for (int i = 0; i < denominatorSize; i++) {
                    buffer[i + j - denominatorSize] = internal[i];
                }
                for (int i = 0; i <= j; i++) {
                    add(buffer[i], carryFlag);
                    int partial = resultWord;
                    int firstCarry = carry;
                    add(numerator[i], partial);
                    numerator[i] = resultWord;
                    carryFlag = firstCarry + carry;
                }
                trialQuotient[j - denominatorSize] = trialQuotient[j - denominatorSize] - 1;
            }
        }
        // The remainder is the low denominatorSize words of the numerator, still scaled by the
        // normalization shift.
        for (int i = 0; i < denominatorSize; i++) {
            reduced[i] = numerator[i];
        }

        // Undoes the normalization by shifting right across words; for a shift of 3, the low 3
        // bits of reduced[i] become the top 3 bits of reduced[i - 1].
        if (normalizationShift != 0) {
            reduced[0] = reduced[0] >>> normalizationShift;
            for (int i = 1; i < denominatorSize; i++) {
                reduced[i - 1] = reduced[i - 1] ^ (reduced[i] << (32 - normalizationShift));
                reduced[i] = reduced[i] >>> normalizationShift;
            }
        }
        // Returns the whole quotient array of 4 * numeratorSize words, with unused high entries
        // left at zero.
        return trialQuotient;
    }

    /**
     * Returns the remainder as a new array. If the numerator is already below the divisor, the
     * result is a copy of its first numeratorSize words.
     */
    public int[] remainder(int numerator[], int numeratorSize, int divisor[], int divisorSize) {

        if (compareMagnitudes(numerator, numeratorSize, divisor, divisorSize) < 0) {
            int result[] = new int[numeratorSize];
            for (int i = 0; i < numeratorSize; i++)
                result[i] = numerator[i];
            return result;
        }
        // This overload uses the full lengths of both arrays rather than the sizes passed in, and
        // modifies the numerator; the remainder is then read from reduced.
        divide(numerator, divisor);
        int finalResult[] = new int[divisorSize];
        for (int i = 0; i < divisorSize; i++)
            finalResult[i] = reduced[i];
        return finalResult;
    }

    /**
     * Returns the full product of the two whole arrays through multiplyMagnitudes; no reduction by
     * a modulus happens here.
     */
    public int[] reduce(int multiplier[], int multiplicand[]) {
        return multiplyMagnitudes(multiplier, multiplier.length, multiplicand, multiplicand.length);
    }

    /**
     * Zeroes the word-level output fields before a multi-word routine starts.
     */
    void reset() {
        resultWord = 0;
        carry = 0;
        sum = 0;
        productLow = 0;
        productHigh = 0;
    }

    /**
     * Schoolbook (O(n^2)) multiplication into an exact result buffer of
     * {@code leftSize + rightSize} limbs.
     *
     * @param left left-hand operand
     * @param leftSize number of limbs in {@code left}
     * @param right right-hand operand
     * @param rightSize number of limbs in {@code right}
     * @return the full product in little-endian limb order (leftSize + rightSize limbs)
     */
    public int[] multiplyMagnitudes(int[] left, int leftSize, int[] right, int rightSize) {
        // Row i adds left[i] times right into result[i..i+rightSize], passing the existing result
        // word to multiplyWords as its offset. The two-word value can't overflow, because
        // (2^32-1)^2 + (2^32-1) = 2^64 - 2^32, so the high word is at most 2^32 - 2 and still has
        // room for a carry of 1.
        int[] result = new int[leftSize + rightSize];

        reset();
        for (int i = 0; i < leftSize; i++) {
            int carrySum = 0;
            for (int j = 0; j < rightSize; j++) {
                multiplyWords(left[i], right[j], result[i + j]);
                // This local carry is the product's low word and hides the field; the field itself
                // is read below as this.carry.
                int carry = productLow;
                int previousHigh = productHigh;
                add(carry, carrySum);
                result[i + j] = resultWord;
                carrySum = this.carry + previousHigh;
            }
            // The last carry of the row goes into the word just above it, which no earlier row has
            // written.
            result[i + rightSize] = carrySum;
        }
        return result;
    }

    /**
     * Subtracts {@code right} from {@code left} into {@code tempResult}.
     *
     * @param left left magnitude array
     * @param leftSize size of {@code left}
     * @param right right magnitude array
     * @param rightSize size of {@code right}
     * @return number of valid limbs in {@code tempResult}, 1 if the operands
     *         are equal, or -1 if {@code left} is smaller.
     */
    public int subtractMagnitudes(int[] left, int leftSize, int[] right, int rightSize) {
        // Computes left - right when left is larger. Because compareMagnitudes returns 1 only when
        // leftSize is at least rightSize, the second loop never reads past the shorter operand.
        reset();
        int comparison = compareMagnitudes(left, leftSize, right, rightSize);
        if (comparison == 1) {
            // Subtraction is left + ~right + 1, so the chain starts with a carry of 1; a carry of
            // 1 here means no borrow is pending.
            int borrow = 1;
            int carry;
            int i = 0;
            for (; i < rightSize; i++) {
                // Two adds per word, because ~right[i] + borrow can itself overflow; the two
                // carries are summed into borrow.
                add(~right[i], borrow);
                carry = resultWord;
                borrow = this.carry;
                add(left[i], carry);
                tempResult[i] = resultWord;
                borrow = this.carry + borrow;
            }

            // Above the right operand's words only the pending borrow remains: with carry 1 the
            // word is copied, with carry 0 it is lowered by one. A zero word under carry 0 becomes
            // 0xFFFFFFFF and keeps the borrow going.
            for (; i < leftSize; i++) {
                // Propagate the borrow into the remaining words of left.
                tempResult[i] = borrow != 0 ? left[i] : left[i] - 1;
                borrow = ((left[i] != 0) || (borrow != 0)) ? 1 : 0;
            }

            // Trims zero high words but keeps at least one word, so a difference of zero still has
            // size 1.
            while ((tempResult[leftSize - 1] == 0) && leftSize > 1) {
                leftSize--;
            }
            return leftSize;
        }

        if (comparison == 0) {
            // Operands are equal.
            tempResult[0] = 0;
            return 1;
        }
        // A smaller left gives -1 and leaves tempResult unchanged.
        return -1;
    }

    /**
     * Subtracts using the full lengths of both arrays.
     */
    public int subtract(int[] left, int[] right) {
        return subtractMagnitudes(left, left.length, right, right.length);
    }

    /**
     * Square-and-multiply loop over the bits of {@code exponent} using
     * Montgomery steps on the {@code scratch} buffer modulo {@code modulus}.
     * {@code base} and {@code baseSize} are not read.
     *
     * @param base big number
     * @param baseSize number of limbs in {@code base}
     * @param exponent exponent
     * @param exponentSize number of limbs in {@code exponent}
     * @param modulus modulus
     * @param modulusSize number of limbs in {@code modulus}
     */
    public int[] modPow(int base[], int baseSize, int exponent[], int exponentSize, int modulus[],
            int modulusSize) {
        // negInverseWord returns the word inverse and fills scratch with the quotient of
        // 2^(64*modulusSize) by the modulus; that quotient is then reduced into the starting value
        // of result.
        int result[] = new int[SIZE_LIMBS + 1];
        int m0inv = negInverseWord(modulus, modulusSize);
        int work[] = montgomeryProduct(scratch, modulus, m0inv, modulusSize);
        System.arraycopy(work, 0, result, 0, modulusSize);

        int bit = 31;
        // Skips zero high words of the exponent, then finds its top set bit; using a long shift
        // keeps 1L << 31 positive.
        while (exponent[exponentSize - 1] == 0)
            exponentSize--;

        while ((exponent[exponentSize - 1] & (1L << bit)) == 0)
            bit--;

        // bit is lowered before the inner loop, so the leading set bit is not stepped. Each lower
        // bit gets one montgomeryProduct step, plus a second one when the bit is set.
        for (int e = exponentSize - 1; e >= 0; e--) {
            bit--;
            for (; bit >= 0; bit--) {
                result = montgomeryProduct(scratch, modulus, m0inv, modulusSize);
                if ((exponent[e] & (1L << bit)) != 0) {
                    result = montgomeryProduct(scratch, modulus, m0inv, modulusSize);
                }
            }
            // Set to 32 so that the next word's pre-decrement starts the scan at bit 31.
            bit = 32;
        }

        // Clears scratch and places result in its low words, so the final montgomeryProduct gives
        // result * R^-1 mod modulus.
        for (int j = 0; j < scratch.length; j++)
            scratch[j] = 0;

        System.arraycopy(result, 0, scratch, 0, modulusSize);
        return montgomeryProduct(scratch, modulus, m0inv, modulusSize);
    }

    /**
     * Computes {@code multiplier * multiplycand + offset}, leaving the low
     * word in {@code productLow} and the high word in {@code productHigh}.
     */
    public void multiplyWords(int multiplier, int multiplycand, int offset) {
        // Builds the 64-bit product from 16-bit halves: low by low plus the offset's low half, the
        // two cross products, and high by high. Example: 0x10000 times 0x10000 has low halves 0
        // and high halves 1, so every term is 0 except high by high, which is 1, giving
        // productHigh 1 and productLow 0, that is 2^32.
        int multiplierHigh = (multiplier >>> 16);
        int multiplierLow = multiplier & LOW_16_BITS;
        int multiplycandHigh = (multiplycand >>> 16);
        int multiplycandLow = (multiplycand & LOW_16_BITS);
        // (2^16-1)^2 + (2^16-1) stays below 2^32, so the masked sum fits in one unsigned word
        // before the cast.
        int lowResult = (int) ((multiplierLow * multiplycandLow & 0xffffffffL) + (offset & LOW_16_BITS));
        int mix = (multiplycandLow * multiplierHigh);
        int mix2 = (multiplierLow * multiplycandHigh);
        // Collects every contribution to bits 16..47: the carry out of the low term, the low
        // halves of both cross products, and the offset's high half. The total needs at most 18
        // bits.
        int carryTotal = (lowResult >>> 16) + (mix & LOW_16_BITS) + (mix2 & LOW_16_BITS) + (offset >>> 16);
        // The left shift keeps only the low 16 bits of carryTotal, which become the upper half of
        // productLow.
        productLow = (carryTotal << 16) ^ (lowResult & LOW_16_BITS);
        productHigh = (int) ((multiplierHigh * multiplycandHigh & 0xffffffffL) + (carryTotal >>> 16)
                + (mix >>> 16) + (mix2 >>> 16));
    }

    /**
     * Divides the two-word value {@code dividendHigh:dividendLow} by
     * {@code divisorWord} bit by bit, shifting each quotient bit into
     * {@code divisor}.
     *
     * @param divisor initial quotient bits
     * @return the quotient word.
     */
    public int divideWord(int divisor, int dividendHigh, int dividendLow,
            int divisorWord) {
        // Shift-subtract division over 32 steps: each step moves the next bit of dividendLow (from
        // bit 31 down) into dividendHigh and shifts a new quotient bit into divisor. Testing only
        // the top bit relies on divisorWord being normalized with its top bit set, as divide
        // supplies: a remainder below 2^31 is then always below the divisor.
        int sign = dividendHigh & SIGN_BIT;
        int current_bit = 1;
        while (true) {
            dividendHigh = (dividendHigh << 1) ^ ((dividendLow >>> (32 - current_bit)) & 0x00000001);
            divisor = divisor << 1;
            // sign records that the remainder had its top bit set but was still below the divisor;
            // after this step's shift it is at least 2^32, so the divisor is subtracted
            // unconditionally and the quotient bit is set.
            if (sign != 0) {
                divisor = divisor ^ 0x00000001;
                dividendHigh = dividendHigh - divisorWord;
                sign = 0;
            }
            if ((dividendHigh & SIGN_BIT) != 0) {
                if ((dividendHigh & 0xffffffffL) >= (divisorWord & 0xffffffffL)) {
                    divisor = divisor ^ 0x00000001;
                    dividendHigh = dividendHigh - divisorWord;
                } else {
                    sign = 1;
                }
            }
            if (current_bit == WORD_SIZE)
                break;
            current_bit = current_bit + 1;
        }
        return divisor;
    }

    /**
     * Squares the first {@code size} words of {@code value}.
     *
     * @return the square as {@code 2 * size} words
     */
    public int[] squareWords(int[] value, int size) {
        // Squares in three passes: each cross product once, a one-bit left shift to double them,
        // then the squares of single words along the diagonal. For {3} there are no cross products
        // and the result is {9, 0}.
        int resultSize = size * 2;
        int[] result = new int[resultSize];
        reset();
        for (int i = 0; i < resultSize; i++) {
            result[i] = 0;
        }
        // Cross products value[j] * value[i] for j < i.
        for (int i = 1; i < size; i++) {
            int carrySum = 0;
            for (int j = 0; j < i; j++) {
                // Row i covers words i..2i-1 and writes its final carry into word 2i. No earlier
                // row has touched that word, so it is assigned rather than added.
                multiplyWords(value[j], value[i], result[i + j]);
                int low = productLow;
                int high = productHigh;
                add(low, carrySum);
                result[i + j] = resultWord;
                carrySum = carry + high;
            }
            result[i << 1] = carrySum;
        }
        // Double the cross products.
        for (int i = (size << 1) - 2; i > 0; i--) {
            if ((result[i] & 0x80000000) != 0) {
                result[i + 1] ^= 1;
            }
            result[i] <<= 1;
        }
        // Add the squares of the single words.
        int carrySum = 0;
        // Adds value[i]^2 at word 2i and carries through word 2i + 1 with two chained adds; the
        // last carry from 2i + 1 goes on to the next diagonal position.
        for (int i = 0; i < size; i++) {
            int index = i << 1;
            multiplyWords(value[i], value[i], result[index]);
            int low = productLow;
            int high = productHigh;
            add(low, carrySum);
            result[index] = resultWord;
            int next = carry + high;
            add(result[index + 1], next);
            result[index + 1] = resultWord;
            carrySum = carry;
        }
        return result;
    }

    /**
     * Adds two magnitudes into {@code shiftResult}.
     *
     * @param left left magnitude array
     * @param leftSize size of {@code left}
     * @param right right magnitude array
     * @param rightSize size of {@code right}
     * @return number of valid limbs in {@code shiftResult}.
     */
    public int addMagnitudes(int[] left, int leftSize, int[] right, int rightSize) {
        reset();
        // Afterwards left is the shorter array and leftSize the longer length.
        if (leftSize >= rightSize) {
            // When left is at least as long, only the arrays are swapped; otherwise only the sizes
            // are swapped. Either way the first loop covers the shorter length and the second
            // carries the remaining words of right.
            int[] swap = right;
            right = left;
            left = swap;
        } else {
            int swap = rightSize;
            rightSize = leftSize;
            leftSize = swap;
        }
        // One extra word holds a final carry, so the longer operand can have at most 64 words to
        // fit shiftResult.
        int resultSize = leftSize + 1;
        int i = 0;
        int carrySum = 0;
        // Two adds per word, because left[i] + carrySum can overflow before right[i] is added; the
        // carries are summed.
        for (; i < rightSize; i++) {
            add(left[i], carrySum);
            int partial = resultWord;
            int firstCarry = carry;
            add(right[i], partial);
            shiftResult[i] = resultWord;
            carrySum = carry + firstCarry;
        }
        for (; i < resultSize - 1; i++) {
            add(right[i], carrySum);
            shiftResult[i] = resultWord;
            carrySum = carry;
        }
        if (carrySum != 0) {
            shiftResult[i] = carrySum;
        } else {
            shiftResult[i] = 0;
        }
        // Trims zero high words but keeps at least one word.
        while (shiftResult[resultSize - 1] == 0 && resultSize > 1) {
            resultSize--;
        }
        return resultSize;
    }

    /**
     * Doubles left by adding it to itself; the right parameter is not read.
     */
    public int addSelf(int[] left, int[] right) {
        return addMagnitudes(left, left.length, left, left.length);
    }

    /**
     * Montgomery reduction: returns {@code multiplicand * R^-1 mod modulus}
     * with {@code R = 2^(32 * modulusSize)}, where {@code modulusInverse} is
     * the negative inverse of the lowest modulus word modulo {@code 2^32}.
     *
     * @param multiplicand value to reduce
     * @param modulus modulus
     * @param modulusInverse negative inverse of {@code modulus[0]}
     * @param modulusSize number of limbs in the modulus
     * @return array of {@code modulusSize} limbs containing the result.
     */
    public int[] montgomeryProduct(int[] multiplicand, int[] modulus, int modulusInverse, int modulusSize) {
        // table holds up to 2 * modulusSize words of the input, with one extra word for carries;
        // longer input is cut to that many words.
        int[] table = new int[modulusSize * 2 + 1];
        int carrySum = 0;
        int i;
        int j;
        int k;

        reset();
        System.arraycopy(multiplicand, 0, table, 0,
                multiplicand.length < (modulusSize * 2) ? multiplicand.length : (modulusSize * 2));
        for (i = 0; i < modulusSize; i++) {
            // Because modulusInverse is -modulus[0]^-1 mod 2^32, table[i] + n * modulus[0] is 0
            // mod 2^32. Adding n times the modulus at word i therefore clears word i without
            // changing the value mod modulus.
            int n = table[i] * modulusInverse & ALL_ONES;
            for (k = 0; k < modulusSize; k++) {
                multiplyWords(modulus[k], n, table[k + i]);
                int high = productHigh;
                add(productLow, carrySum);
                table[k + i] = resultWord;
                carrySum = carry + high;
            }

            // Carries past the top of the modulus product keep moving up, with k running beyond
            // modulusSize, until no carry is left.
            for (; carrySum != 0; carrySum = carry) {
                add(table[k + i], carrySum);
                table[k + i] = resultWord;
                k++;
            }
        }

        // After modulusSize rounds the low half is all zero, so taking words
        // modulusSize..2*modulusSize divides by R = 2^(32*modulusSize).
        int[] res = new int[modulusSize + 1];
        System.arraycopy(table, modulusSize, res, 0, modulusSize + 1);
        System.arraycopy(res, 0, table, 0, modulusSize + 1);
        // One in-place subtraction of the modulus, done as table + ~modulus + 1, brings the low
        // modulusSize words under the modulus; the final carry is not kept.
        if (compareMagnitudes(table, modulusSize, modulus, modulusSize) >= 0) {
            i = 1;
            for (j = 0; j < modulusSize; j++) {
                add(~modulus[j], i);
                int partial = resultWord;
                int firstCarry = carry;
                add(table[j], partial);
                table[j] = resultWord;
                i = firstCarry + carry;
            }
        }
        int r[] = new int[modulusSize];
        System.arraycopy(table, 0, r, 0, modulusSize);
        return r;
    }

    /**
     * Squares {@code value} and applies Montgomery reduction modulo
     * {@code modulus}.
     */
    public int[] montgomerySquare(int[] value, int[] modulus, int modulusInverse, int modulusSize) {
        // Squares into table with 64-bit arithmetic in the same three passes as squareWords, then
        // applies modulusSize rounds of Montgomery reduction. Each product step stays in an
        // unsigned long, since (2^32-1)^2 + 2(2^32-1) = 2^64 - 1.
        int[] table = new int[(value.length << 1) + 1];
        long carrySum = 0L;
        // Cross products value[i] * value[j] for j < i.
        for (int i = 1; i < value.length; i++) {
            carrySum = 0L;
            for (int j = 0; j < i; j++) {
                long sum = carrySum
                        + ((value[i] & 0xffffffffL) * (value[j] & 0xffffffffL) + (table[i + j] & 0xffffffffL));
                table[i + j] = (int) (sum & 0xffffffffL);
                carrySum = sum >>> 32;
            }
            table[i << 1] = (int) (carrySum & 0xffffffffL);
        }
        carrySum = 0L;
        // Double the cross products.
        for (int i = (value.length - 1) << 1; i > 0; i--) {
            if ((table[i] & 0x80000000) != 0) {
                table[i + 1] ^= 1;
            }
            table[i] <<= 1;
        }
        // Add the squares of the single words.
        for (int i = 0; i < value.length; i++) {
            int index = i << 1;
            long sum = carrySum
                    + ((value[i] & 0xffffffffL) * (value[i] & 0xffffffffL) + (table[index] & 0xffffffffL));
            table[index] = (int) (sum & 0xffffffffL);
            long next = (sum >>> 32) + (table[index + 1] & 0xffffffffL);
            table[index + 1] = (int) (next & 0xffffffffL);
            carrySum = next >>> 32;
        }
        // Montgomery reduction, one word per round.
        for (int round = 0; round < modulusSize; round++) {
            // factor makes word 0 plus factor times modulus[0] divisible by 2^32, so only its high
            // half carries and every remaining word moves down one place. Dropping word 0 this way
            // divides by 2^32.
            long factor = (table[0] & 0xffffffffL) * (modulusInverse & 0xffffffffL) & 0xffffffffL;
            long reduction = ((modulus[0] & 0xffffffffL) * factor + (table[0] & 0xffffffffL)) >>> 32;
            int k = 1;
            for (; k < modulusSize; k++) {
                long sum = reduction + ((modulus[k] & 0xffffffffL) * factor + (table[k] & 0xffffffffL));
                table[k - 1] = (int) (sum & 0xffffffffL);
                reduction = sum >>> 32;
            }
            // The live length shrinks by one word each round, so the shift stops at 2 *
            // value.length - round and the last carry is stored in the word freed at the top.
            for (; k <= (value.length << 1) - round; k++) {
                long sum = reduction + (table[k] & 0xffffffffL);
                table[k - 1] = (int) (sum & 0xffffffffL);
                reduction = sum >>> 32;
            }
            k--;
            table[k] = (int) (reduction & 0xffffffffL);
        }
        int size;
        // Trims zero high words of the reduced value, starting from modulusSize + 1 words.
        for (size = modulusSize + 1; table[size - 1] == 0 && size > 1; size--) {
        }
        // A value at or above the modulus gets one subtraction through subtractMagnitudes, and the
        // difference is copied out of tempResult.
        if (compareMagnitudes(table, size, modulus, modulusSize) >= 0) {
            int length = subtractMagnitudes(table, size, modulus, modulusSize);
            int[] result = new int[length];
            System.arraycopy(tempResult, 0, result, 0, length);
            return result;
        }
        int[] result = new int[size];
        System.arraycopy(table, 0, result, 0, size);
        return result;
    }

    /**
     * Remainder using the full lengths of both arrays.
     */
    public int[] remainder(int[] target, int[] value) {
        return remainder(target, target.length, value, value.length);
    }

    /**
     * Sliding-window exponentiation of {@code base} with Montgomery steps
     * modulo {@code modulus}.
     */
    public int[] modPowWindowed(int base[], int baseSize, int exponent[], int exponentSize, int modulus[],
            int modulusSize) {
        int[] windowLimits = {};
        int[][] powers = new int[64][];
        // One byte per exponent bit at index word * 32 + bit, so the window scan can step through
        // single bits; setBits decides the window width.
        byte[] bits = new byte[exponentSize * 32];
        int setBits = 0;
        for (int i = exponentSize - 1; i >= 0; i--) {
            for (int b = 31; b >= 0; b--) {
                if ((exponent[i] & 1 << b) != 0) {
                    setBits++;
                    bits[i * 32 + b] = 1;
                }
            }
        }
        int position;
        // Finds the highest set bit, starting from the top bit of the whole exponent array.
        for (position = exponent.length * 32 - 1; bits[position] == 0 && position > 0; position--) {
        }
        int windowSize;
        if (setBits > 100) {
            windowSize = 5;
        } else {
            windowSize = 4;
        }
        // Besides the inverse, this call leaves 2^(64*modulusSize) mod modulus, that is R^2 mod
        // modulus, in reduced, which is trimmed into remainderWords.
        int m0inv = negInverseWord(modulus, modulusSize);
        int length = reduced.length;
        while (reduced[length - 1] == 0 && length > 1) {
            length--;
        }
        int[] remainderWords = new int[length];
        System.arraycopy(reduced, 0, remainderWords, 0, length);
        // Converts the base to Montgomery form, base * R mod modulus. A base above the modulus
        // first becomes base * R^-1, one multiply by R^2 restores base, and a second gives base *
        // R; a smaller base needs one multiply by R^2.
        if (compareTo(base, modulus) > 0) {
            powers[0] = montgomeryMultiply(montgomeryMultiply(montgomeryProduct(base, modulus,
                    m0inv, modulusSize), remainderWords, modulus, m0inv, modulusSize), remainderWords, modulus,
                    m0inv, modulusSize);
        } else {
            powers[0] = montgomeryMultiply(base, remainderWords, modulus, m0inv, modulusSize);
        }
        int[] baseSquared = montgomerySquare(powers[0], modulus, m0inv, modulusSize);
        // R^2 * R^-1 = R mod modulus, the Montgomery form of 1, starts the accumulator.
        int[] accumulator = montgomeryProduct(reduced, modulus, m0inv, modulusSize);
        int count = 1;
        while (count < windowLimits[windowSize - 2]) {
            // Each entry is the previous one times base^2, so powers[k] holds base^(2k + 1) in
            // Montgomery form: only odd powers are stored.
            powers[count] = montgomeryMultiply(powers[count - 1], baseSquared, modulus, m0inv, modulusSize);
            count++;
        }
        while (position >= 0) {
            // A set bit opens a window of up to windowSize bits; trailing zero bits are then
            // removed so the window value is odd. For bits 1100 with width 4 the window is 12,
            // which trims to 3 with width 2, and the two zero bits are handled later as plain
            // squarings.
            if (bits[position] != 0) {
                int width = 1;
                byte window = 1;
                while (width < windowSize) {
                    int next = position - width;
                    if (next < 0) {
                        break;
                    }
                    byte bit = bits[next];
                    width++;
                    window = (byte) ((byte) (window << 1) ^ bit);
                }
                for (; (window & 1) == 0; window >>>= 1) {
                    width--;
                }
                // Squaring width times shifts the accumulator's exponent up by the window width,
                // then multiplying by powers[window >>> 1] = base^window adds the window in; for
                // window 11 that is powers[5].
                for (int s = 0; s < width; s++) {
                    accumulator = montgomerySquare(accumulator, modulus, m0inv, modulusSize);
                }
                accumulator = montgomeryMultiply(accumulator, powers[window >>> 1], modulus, m0inv, modulusSize);
                position -= width;
                continue;
            }
            // A zero bit outside any window costs one squaring.
            position--;
            accumulator = montgomerySquare(accumulator, modulus, m0inv, modulusSize);
        }
        // montgomeryProduct multiplies by R^-1 and so takes the accumulator out of Montgomery
        // form.
        return montgomeryProduct(accumulator, modulus, m0inv, modulusSize);
    }

    /**
     * Karatsuba square of the whole array; the square is left in scratch and its word count is
     * returned.
     */
    public int karatsubaSquare(int[] array) {
        return karatsubaSquare(array, array.length);
    }

    /**
     * modPow using the full lengths of all three arrays.
     */
    public int[] modPow(int[] base, int[] exponent, int[] modulus) {
        return modPow(base, base.length, exponent, exponent.length, modulus, modulus.length);
    }

    /**
     * Multiplies {@code left} by {@code right} with interleaved Montgomery
     * reduction modulo {@code modulus}.
     */
    public int[] montgomeryMultiply(int[] left, int[] right, int[] modulus, int modulusInverse,
            int modulusSize) {
        // Interleaves multiplication and reduction one word of left at a time: table gets left[i]
        // times right plus factor times modulus, and then drops one word, keeping modulusSize + 1
        // words.
        int size = modulusSize + 1;
        int[] table = new int[size];
        int i = 0;
        for (; i < left.length; i++) {
            // factor is chosen from the low word of left[i] * right[0] + table[0], so adding
            // factor * modulus[0] clears that word; only its high half and the product's high half
            // carry on.
            long product = (left[i] & 0xffffffffL) * (right[0] & 0xffffffffL) + (table[0] & 0xffffffffL);
            long factor = modulusInverse * product & 0xffffffffL;
            long carrySum = (((modulus[0] & 0xffffffffL) * factor + (product & 0xffffffffL)) >>> 32)
                    + (product >>> 32);
            int k = 1;
            for (; k < right.length; k++) {
                long partial = (left[i] & 0xffffffffL) * (right[k] & 0xffffffffL) + (table[k] & 0xffffffffL);
                long sum = carrySum + ((modulus[k] & 0xffffffffL) * factor + (partial & 0xffffffffL));
                table[k - 1] = (int) (sum & 0xffffffffL);
                carrySum = (sum >>> 32) + (partial >>> 32);
            }
            // When right has fewer words than the modulus, the remaining modulus words are added
            // without a right term.
            for (; k < modulusSize; k++) {
                long sum = carrySum + (factor * (modulus[k] & 0xffffffffL) + (table[k] & 0xffffffffL));
                table[k - 1] = (int) (sum & 0xffffffffL);
                carrySum = sum >>> 32;
            }
            long sum = carrySum + (table[k] & 0xffffffffL);
            table[k - 1] = (int) (sum & 0xffffffffL);
            table[k] = (int) (sum >>> 32 & 0xffffffffL);
        }
        // When left has fewer than modulusSize words, further rounds add only multiples of the
        // modulus, so the total division is by R = 2^(32*modulusSize) and the result is left *
        // right * R^-1 mod modulus.
        for (; i < modulusSize; i++) {
            long factor = (long) table[0] * modulusInverse & ~0L;
            long carrySum = (modulus[0] * factor + table[0]) >>> 32;
            int k = 1;
            for (; k < modulusSize; k++) {
                long sum = carrySum + (modulus[k] * factor + table[k]);
                table[k - 1] = (int) sum;
                carrySum = sum >>> 32;
            }
            long sum = carrySum + table[k];
            table[k - 1] = (int) sum;
            table[k] = (int) (sum >>> 32);
        }
        for (; table[size - 1] == 0 && size > 1; size--) {
        }
        // A result at or above the modulus gets one subtraction through subtractMagnitudes, copied
        // out of tempResult.
        if (compareMagnitudes(table, size, modulus, modulusSize) >= 0) {
            int length = subtractMagnitudes(table, size, modulus, modulusSize);
            int[] result = new int[length];
            System.arraycopy(tempResult, 0, result, 0, length);
            return result;
        }
        int[] result = new int[size];
        System.arraycopy(table, 0, result, 0, size);
        return result;
    }

    /**
     * Karatsuba squaring of the first {@code operandSize} words of
     * {@code operand}; the square is left in {@code scratch}.
     *
     * @return the number of words of the square
     */
    public int karatsubaSquare(int[] operand, int operandSize) {

        // Splits the operand into a low half a0 and a high half a1 of operandSize / 2 words each;
        // for example, 4 words split into two 2-word halves. It uses 2 * a0 * a1 = a0^2 + a1^2 -
        // (a0 - a1)^2, so three half-size squarings replace one full-size squaring.
        int[] temp = new int[32 + 1];
        int[] result = new int[SIZE_LIMBS * 2 + 1];

        int operandSize2 = operandSize >>> 1;
        for (int i = 0; i < result.length; i++) {
            result[i] = 0;
        }
        int resultSize = 2 * operandSize;
        for (int i = 0; i < resultSize; i++) {
            scratch[i] = 0;
        }
        // a0^2 goes to the bottom of scratch and a1^2 starts at word operandSize.
        int result1[] = squareWords(operand, operandSize2);
        System.arraycopy(result1, 0, scratch, 0, 2 * operandSize2);
        int operandPart[] = new int[operandSize2];
        System.arraycopy(operand, operandSize2, operandPart, 0, operandSize2);
        System.arraycopy(squareWords(operandPart, operandSize2), 0, scratch,
                operandSize, 2 * operandSize2);
        // temp gets |a0 - a1|, subtracting the smaller half from the larger; the sign does not
        // matter because the difference is squared.
        if (compareMagnitudes(operand, operandSize2, operandPart, operandSize2) >= 0) {
            int operandSizeCarrys = subtractMagnitudes(operand, operandSize2,
                    operandPart, operandSize2);
            System.arraycopy(tempResult, 0, temp, 0, operandSizeCarrys);
        } else {
            int operandSizeCarrys = subtractMagnitudes(operandPart, operandSize2,
                    operand, operandSize2);
            System.arraycopy(tempResult, 0, temp, 0, operandSizeCarrys);
        }

        // a0^2 + a1^2 is formed in result, then added into scratch at offset operandSize2, that is
        // shifted up half the operand.
        int[] v3 = new int[operandSize + operandSize2];
        System.arraycopy(scratch, operandSize, v3, 0, operandSize);
        int operandsSizeCarrys2 = addMagnitudes(scratch, operandSize, v3, operandSize);
        System.arraycopy(shiftResult, 0, result, 0, operandsSizeCarrys2);
        System.arraycopy(scratch, operandSize2, v3, 0, operandSize
                + operandSize2);
        int middleSize = addMagnitudes(v3, operandSize + operandSize2, result,
                operandsSizeCarrys2);
        System.arraycopy(shiftResult, 0, scratch, operandSize2,
                middleSize);
        // (a0 - a1)^2 is subtracted at the same offset, which leaves 2 * a0 * a1 there instead of
        // a0^2 + a1^2.
        System.arraycopy(squareWords(temp, operandSize2), 0, result, 0,
                2 * operandSize2);
        System.arraycopy(scratch, operandSize2, v3, 0, operandSize
                + operandSize2);
        int operandsSizeCarrys = subtractMagnitudes(v3, operandSize + operandSize2, result,
                2 * operandSize2);
        System.arraycopy(tempResult, 0, scratch, operandSize2, operandsSizeCarrys);
        return resultSize;
    }

    /**
     * Karatsuba multiplication of two {@code multiplier3}-word operands; the
     * product is left in {@code scratch}.
     *
     * @return the number of words of the product
     */
    public int multiplyPair(int[] multiplier, int[] multiplier2, int multiplier3) {
        // Karatsuba product of two multiplier3-word operands split into halves a0, a1 and b0, b1,
        // using a0*b1 + a1*b0 = a0*b0 + a1*b1 - (a0 - a1)(b0 - b1). scratch gets a0*b0 at the
        // bottom and a1*b1 at word multiplier3.
        int[] bottomtemp = new int[32 + 1];
        int[] temp2 = new int[32 + 1];
        int[] partialSum = new int[2 * 64 + 1];
        int[] result1 = null;
        int[] result = null;
        int size2Carry1 = 0;
        int size2Carry2 = 0;
        int squaringFlag = 0;
        int operandSize2 = multiplier3 >>> 1;

        for (int i = 0; i < scratch.length; i++) {
            scratch[i] = 0;
        }

        System.arraycopy(multiplier, operandSize2, bottomtemp, 0, operandSize2);
        System.arraycopy(multiplier2, operandSize2, temp2, 0, operandSize2);

        result1 = multiplyMagnitudes(bottomtemp, operandSize2, temp2, operandSize2);
        System.arraycopy(result1, 0, scratch, multiplier3,
                2 * operandSize2);
        result = multiplyMagnitudes(multiplier, operandSize2, multiplier2, operandSize2);
        System.arraycopy(result, 0, scratch, 0,
                2 * operandSize2);

        // The halves' differences are stored as absolute values in bottomtemp and temp2.
        // squaringFlag flips for each difference that was negated, so it ends at 1 exactly when
        // (a0 - a1)(b0 - b1) is negative.
        if (compareMagnitudes(multiplier, operandSize2, bottomtemp, operandSize2) >= 0) {
            size2Carry2 = subtractMagnitudes(multiplier, operandSize2,
                    bottomtemp, operandSize2);
            System.arraycopy(tempResult, 0, bottomtemp, 0, size2Carry2);
        } else {
            size2Carry2 = subtractMagnitudes(bottomtemp, operandSize2, multiplier,
                    operandSize2);
            System.arraycopy(tempResult, 0, bottomtemp, 0, size2Carry2);
            squaringFlag = squaringFlag ^ 0x1;
        }
        if (compareMagnitudes(multiplier2, operandSize2, temp2,
                operandSize2) >= 0) {
            size2Carry1 = subtractMagnitudes(multiplier2, operandSize2,
                    temp2, operandSize2);
            System.arraycopy(tempResult, 0, temp2, 0, size2Carry1);
        } else {
            size2Carry1 = subtractMagnitudes(temp2, operandSize2, multiplier2,
                    operandSize2);
            System.arraycopy(tempResult, 0, temp2, 0, size2Carry1);
            squaringFlag = squaringFlag ^ 0x1;
        }
        int[] tempRegister = new int[multiplier3];
        int[] t2 = new int[multiplier3 * 2];
        System.arraycopy(scratch, 0, t2, 0, multiplier3);
        System.arraycopy(scratch, multiplier3, tempRegister, 0, multiplier3);

        // a0*b0 + a1*b1 is added into scratch at offset operandSize2.
        int sumSize = addMagnitudes(tempRegister, multiplier3,
                t2, multiplier3);
        System.arraycopy(shiftResult,
                0, partialSum, 0, sumSize);

        System.arraycopy(scratch,
                operandSize2, t2, 0, multiplier3 + operandSize2);
        int middleSize = addMagnitudes(t2, multiplier3 + operandSize2,
                partialSum, sumSize);
        System.arraycopy(shiftResult,
                0, scratch, operandSize2, middleSize);
        // The product of the two absolute differences uses the trimmed sizes returned by the
        // subtractions.
        result =
                multiplyMagnitudes(bottomtemp, size2Carry2, temp2, size2Carry1);
        System.arraycopy(scratch, operandSize2, t2,
                0, multiplier3 + operandSize2);

        // A negative product of differences is added instead of subtracted, so either branch adds
        // a0*b1 + a1*b0 at offset operandSize2.
        if (squaringFlag != 0) {
            int finalSize = addMagnitudes(t2, multiplier3 + operandSize2, result,
                    size2Carry2 + size2Carry1);
            System.arraycopy(shiftResult, 0, scratch, operandSize2,
                    finalSize);
        } else {
            int finalSize = subtractMagnitudes(t2, multiplier3 + operandSize2,
                    result, size2Carry2 + size2Carry1);
            System.arraycopy(tempResult, 0, scratch, operandSize2,
                    finalSize);
        }
        return 2 * multiplier3;
    }

    /**
     * Decodes a string by XOR-ing its characters, from the last one
     * backwards, alternately with 0x50 and 0x6b.
     *
     * @param secret the encoded string
     * @return the decoded string.
     */
    public static String unscramble(Object secret) {
        // Casts the argument to String, so a non-String argument throws ClassCastException and
        // null throws NullPointerException. Characters are walked from the last one backwards, and
        // the last always uses 0x50; for length 3, index 2 uses 0x50, index 1 uses 0x6b and index
        // 0 uses 0x50. An empty string skips the loop and gives an empty string.
        String clear;

        clear = (String) secret;
        Character letter;
        char[] finalClear;
        int f;
        for (f = clear.length() - 1, finalClear = new char[f + 1]; f >= 0;) {
            letter = clear.charAt(f);
            finalClear[f] = (char) ((int) letter ^ 0x50);
            if (f == 0) {
                break;
            }
            f = f - 1;
            letter = clear.charAt(f);
            finalClear[f] = (char) ((int) letter ^ 0x6b);
            if (f == 0)
                break;
            f = f - 1;
        }
        String result = new String(finalClear);
        return result;
    }

    /**
     * Same as {@link #negInverseWord(int[], int)} over the whole array.
     *
     * @param multiplier modulus words
     */
    public int negInverse(int[] multiplier) {
        return negInverseWord(multiplier, multiplier.length);
    }

    /**
     * Computes {@code -(p0^-1) mod 2^32}, used to perform Montgomery
     * reduction. Also divides {@code 2^(64 * multiplierSize)} by the modulus
     * and stores the quotient words in {@code scratch}.
     *
     * @param multiplier modulus words
     * @param multiplierSize number of words in the modulus
     * @return the negative inverse of {@code p0} modulo {@code 2^32}.
     */
    public int negInverseWord(int[] multiplier, int multiplierSize) {

        // Lifts an inverse of multiplier[0] mod 2^32 one bit at a time, which needs multiplier[0]
        // to be odd; inv = 1 is its inverse mod 2. Example for 3: bit 1 of 3*1 is set so inv = 3;
        // 3*3 = 9 is 1 mod 8; bit 3 of 9 is set so inv = 11, and 33 is 1 mod 16.
        int[] result = new int[2 * SIZE_LIMBS + 1];
        int inv = 1;
        int m = 2;

        for (int i = 2; i <= WORD_SIZE; i++) {
            // With the lower bits already forming 1, the masked product is either 1 or 2^(i-1) +
            // 1. Adding m = 2^(i-1) to inv flips bit i-1 of the odd product and clears it.
            if (((multiplier[0] * inv & 0xffffffffL) & (ALL_ONES >>> (WORD_SIZE - i))) >= (m & 0xffffffffL)) {
                inv = inv + m;
            }
            m = m << 1;
        }
        // Builds 2^(64*multiplierSize) by setting word 2 * multiplierSize to 1, then divides it by
        // the modulus. The remainder, R^2 mod modulus, stays in reduced. Copying scratch.length
        // words needs the quotient's 4 * (2 * multiplierSize + 1) words to be at least 131, that
        // is multiplierSize of at least 16.
        for (int k = 0; k < multiplierSize * 2; k++) {
            result[k] = 0;
        }
        result[multiplierSize * 2] = 1;
        final int[] t2 = divide(result, multiplierSize * 2 + 1, multiplier, multiplierSize);
        System.arraycopy(t2, 0, scratch, 0, scratch.length);
        // Two's-complement negation, giving -(multiplier[0]^-1) mod 2^32.
        inv = ~inv + 1;
        return inv;
    }

    /**
     * Returns unscramble's result for the value.
     */
    public static String resolve(Object value) {
        return unscramble(value);
    }

    /**
     * Returns unscramble's result for the value.
     */
    public static String decode(Object value) {
        return unscramble(value);
    }

    /**
     * Returns unscramble's result for the value.
     */
    public static String errorText(Object value) {
        return unscramble(value);
    }
}
