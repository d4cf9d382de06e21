/*
 * Reads an audio stream carried in Ogg packets. readHeaders consumes header packets one at a time
 * to build the output format and a seeker. readSampleCount works out a frame packet's sample count
 * from its header bytes. format and seeker persist between packets, and reset(true) clears them so
 * that header parsing starts over at the first packet.
 */
package unnamed;

import java.util.Arrays;

public final class OggAudioExtractor extends OggExtractorBase {
    public OggFormat format;

    public StreamSeeker seeker;

    @Override
    public final long readSampleCount(Writer2 scratch) {
        byte[] data = scratch.data;
        // A frame must start with the byte 0xFF; any other first byte gives -1.
        if (data[0] != -1) {
            return -1;
        }
        // The upper four bits of byte 2 select how the block size is read: for 0x6A this is 6. For
        // 6 and 7, four bytes and a UTF-8-coded long are skipped before
        // FrameHeaders.readBlockSizeSamples reads on.
        int packetSize = (data[2] & 0xFF) >> 4;
        if (packetSize != 6) {
            if (packetSize == 7) {
                packetSize = 7;
                scratch.skipBytes(4);
                scratch.readUtf8EncodedLong();
            }
        } else {
            scratch.skipBytes(4);
            scratch.readUtf8EncodedLong();
        }
        long granuleValue = FrameHeaders.readBlockSizeSamples(packetSize, scratch);
        // Rewinds scratch so the packet can be read again from its start.
        scratch.setPosition(0);
        return granuleValue;
    }

    @Override
    public final boolean readHeaders(
            Writer2 scratch, long position, OutputHolder outputHolder) {
        byte[] data = scratch.data;
        if (format == null) {
            // The first packet builds the base format from offset 17. Bytes 9 up to limit are
            // copied as initialization data, and the container MIME type is set to audio/ogg.
            format = new OggFormat(data, 17);
            byte[] initializationData = Arrays.copyOfRange(data, 9, scratch.limit);
            FormatBuilder builder = format.getFormat(initializationData, null).buildUpon();
            builder.setContainerMimeType("audio/ogg");
            outputHolder.format = builder.build();
            return true;
        } else {
            byte packetType = data[0];
            // A packet whose low seven bits equal 3 is read as a comment block. The format is
            // rebuilt with those comments, all other fields kept, and a seeker is created from it.
            if ((packetType & 0x7F) == 3) {
                VorbisComments vorbisComments = CommonUtils.readSetup(scratch);
                OggFormat vorbisSetup = new OggFormat(format.minBlockSize, format.maxBlockSize,
                        format.minFrameSize, format.maxFrameSize, format.sampleRate, format.channels,
                        format.bitsPerSample, format.totalSamples, vorbisComments, format.metadata);
                format = vorbisSetup;
                seeker = new StreamSeeker(vorbisSetup, vorbisComments);
                return true;
            } else if (packetType == -1) {
                if (seeker != null) {
                    seeker.firstFrameOffset = position;
                    outputHolder.seeker = seeker;
                }
                outputHolder.format.getClass();
                return false;
            } else {
                // Any other packet type is passed over with true.
                return true;
            }
        }
    }

    @Override
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            format = null;
            seeker = null;
        }
    }
}
