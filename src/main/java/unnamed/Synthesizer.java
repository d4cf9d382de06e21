/*
 * Produces 32 output samples per call for one channel. The polyphase transform is applied to the
 * channel's two buffers at a ring position that steps through 16 slots. Sixteen-tap windowed sums
 * over the chosen buffer then fill the even slots of a 64-entry scratch array, and those slots are
 * copied into pcmBuf at offset. The channel's bufferIndex and the caller's offset carry state
 * between calls.
 */
package unnamed;

public class Synthesizer {
	public final DecoderContext context;

	public Synthesizer(DecoderContext context) {
		this.context = context;
	}

	public final void synthesize(ChannelData.State cl, float[] vec, int index, Object[] pcmBuf, ChannelData.Offset offset, SampleStream streamBuf) {
		SynthesisBank bank = context.synthesis;
		Object[] samples = new Object[64];
		ChannelData.Offset sampleOffset = new ChannelData.Offset();
		int outIdx = sampleOffset.value;

		// Steps the ring position back one slot modulo 16, so bufferIndex 0 gives 15; odd slots
		// read buffers[0] as b and even slots read buffers[1].
		int pathIdx = cl.bufferIndex - 1 & 0xf;
		float[][] buffers = cl.buffers[0];
		float[] b;
		int nextIdx;
		if ((pathIdx & 1) != 0) {
			b = buffers[0];
			PolyphaseTransform transform = bank.transform;
			float[] other = buffers[1];
			nextIdx = pathIdx;
			transform.apply(pathIdx + 1 & 0xf, nextIdx, index, other, b, vec);
		} else {
			b = buffers[1];
			nextIdx = pathIdx + 1;
			bank.transform.apply(pathIdx, nextIdx, index, buffers[0], b, vec);
		}

		cl.bufferIndex = pathIdx;

		// The window starts at 16 - nextIdx, so slot 15 gives 1 and slot 4 gives 11. Each output
		// then moves 32 coefficients and 16 buffer values on, giving slots 0 to 30.
		int aOff = 16 - nextIdx;
		int bOff = 0;
		int stride = 16;
		SynthesisWindow window;
		// Only even slots of the buffer are filled; they are copied out at the end.
		while (true) {
			window = bank.window;
			if (stride == 0) {
				break;
			}
			float[] w = window.coefficients;
			float sum = w[aOff] * b[bOff] - w[aOff + 1] * b[bOff + 1];
			sum = w[aOff + 2] * b[bOff + 2] + sum - w[aOff + 3] * b[bOff + 3];
			sum = w[aOff + 4] * b[bOff + 4] + sum - w[aOff + 5] * b[bOff + 5];
			sum = w[aOff + 6] * b[bOff + 6] + sum - w[aOff + 7] * b[bOff + 7];
			sum = w[aOff + 8] * b[bOff + 8] + sum - w[aOff + 9] * b[bOff + 9];
			sum = w[aOff + 10] * b[bOff + 10] + sum - w[aOff + 11] * b[bOff + 11];
			sum = w[aOff + 12] * b[bOff + 12] + sum - w[aOff + 13] * b[bOff + 13];
			samples[outIdx] = w[aOff + 14] * b[bOff + 14] + sum - w[aOff + 15] * b[bOff + 15];
			stride--;
			bOff += 16;
			aOff += 32;
			outIdx += 2;
		}

		// The middle output, slot 32, sums only the eight even taps, with no subtraction.
		float[] w = window.coefficients;
		float sum = w[aOff] * b[bOff];
		sum = w[aOff + 2] * b[bOff + 2] + sum;
		sum = w[aOff + 4] * b[bOff + 4] + sum;
		sum = w[aOff + 6] * b[bOff + 6] + sum;
		sum = w[aOff + 8] * b[bOff + 8] + sum;
		sum = w[aOff + 10] * b[bOff + 10] + sum;
		sum = w[aOff + 12] * b[bOff + 12] + sum;
		samples[outIdx] = w[aOff + 14] * b[bOff + 14] + sum;
		bOff -= 16;
		aOff -= 32;
		outIdx += 2;

		// The last 15 outputs walk the buffer backwards from bOff 240 to 16 and the window
		// downwards, negating every product, and fill slots 34 to 62.
		int j = aOff + (nextIdx << 1);
		for (int i = 15; i != 0; i--) {
			float[] coeffs = bank.window.coefficients;
			samples[outIdx] = -coeffs[j - 1] * b[bOff] - coeffs[j - 2] * b[bOff + 1] - coeffs[j - 3] * b[bOff + 2]
					- coeffs[j - 4] * b[bOff + 3] - coeffs[j - 5] * b[bOff + 4] - coeffs[j - 6] * b[bOff + 5]
					- coeffs[j - 7] * b[bOff + 6] - coeffs[j - 8] * b[bOff + 7] - coeffs[j - 9] * b[bOff + 8]
					- coeffs[j - 10] * b[bOff + 9] - coeffs[j - 11] * b[bOff + 10] - coeffs[j - 12] * b[bOff + 11]
					- coeffs[j - 13] * b[bOff + 12] - coeffs[j - 14] * b[bOff + 13] - coeffs[j - 15] * b[bOff + 14]
					- coeffs[j] * b[bOff + 15];
			bOff -= 16;
			j -= 32;
			outIdx += 2;
		}

		sampleOffset.value += 64;

		// Copies the 32 even slots in order into pcmBuf and advances the caller's offset by 32, so
		// pcmBuf needs that much room past offset.
		int out = offset.value;
		int src = 0;
		for (int copied = 0; copied < 32; copied++) {
			pcmBuf[out] = samples[src];
			src += 2;
			out++;
		}
		offset.value += 32;
	}

}
