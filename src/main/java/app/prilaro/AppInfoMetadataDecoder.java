/*
 * Parses a DVB application information table section into media3 Metadata. It walks each
 * application's descriptor loop, taking a base URL from HTTP transport-protocol descriptors and a
 * path from simple application-location descriptors. It emits an AppInfoTable for each application
 * that has both. It returns null if the first byte is not the table id or no application yields a
 * URL.
 */
package app.prilaro;

import metadata.MetadataDecoder;
import metadata.SectionHeader;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import util.BitReader;
import util.DecoderMarker;

@DecoderMarker
public final class AppInfoMetadataDecoder extends MetadataDecoder {
	@Override
	@Nullable
	public final Metadata decode(SectionHeader sectionHeader, ByteBuffer byteBuffer) {
		Metadata metadata = null;
		if (byteBuffer.get() == 116) {
			BitReader reader = new BitReader(byteBuffer.array(), byteBuffer.limit());
			reader.skipBits(12);
			// Positions here are byte offsets. The 12-bit section length counts the bytes after
			// it, including the 4-byte CRC, which is subtracted from the end.
			int sectionEnd = reader.readBits(12) + reader.getPosition() + -4;
			reader.skipBits(44);
			// Skips the common descriptors by their 12-bit loop length; the next 16 bits hold
			// reserved bits and the application loop length.
			reader.skipBytes(reader.readBits(12));
			reader.skipBits(16);
			ArrayList arrayList = new ArrayList();
			while (reader.getPosition() < sectionEnd) {
				// Skips the 48-bit application identifier before the control code.
				reader.skipBits(48);
				int controlCode = reader.readBits(8);
				reader.skipBits(4);
				int loopLength = reader.readBits(12);
				int loopEnd = reader.getPosition() + loopLength;
				String urlBase = null;
				String urlPath = null;
				while (reader.getPosition() < loopEnd) {
					int descriptorTag = reader.readBits(8);
					int descriptorLength = reader.readBits(8);
					int descriptorEnd = reader.getPosition() + descriptorLength;
					if (descriptorTag == 2) {
						int protocolId = reader.readBits(16);
						reader.skipBits(8);
						// Only protocol id 3 (HTTP) carries URL bases; if several are present, the
						// last one read wins.
						if (protocolId == 3) {
							while (reader.getPosition() < descriptorEnd) {
								int baseLength = reader.readBits(8);
								Charset charset = Charsets.US_ASCII;
								byte[] baseBytes = new byte[baseLength];
								reader.readBytes(baseLength, baseBytes);
								urlBase = new String(baseBytes, charset);
								int extensionCount = reader.readBits(8);
								int i = 0;
								while (i < extensionCount) {
									i++;
									reader.skipBytes(reader.readBits(8));
								}
							}
						}
					} else if (descriptorTag == 21) {
						Charset charset2 = Charsets.US_ASCII;
						byte[] pathBytes = new byte[descriptorLength];
						reader.readBytes(descriptorLength, pathBytes);
						urlPath = new String(pathBytes, charset2);
					}
					// setPosition takes bits, so the byte offset is multiplied by 8. Jumping to
					// the end keeps the parse aligned after unknown tags or partial reads.
					reader.setPosition(descriptorEnd * 8);
				}
				reader.setPosition(loopEnd * 8);
				if (!(urlBase == null || urlPath == null)) {
					arrayList.add(new AppInfoTable(controlCode, urlBase.concat(urlPath)));
				}
			}
			if (!arrayList.isEmpty()) {
				metadata = new Metadata(arrayList);
			}
		}
		return metadata;
	}
}
