package com.hit.musicplayer.stubs;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * The device's equalizer: five bands from -15 dB to +15 dB, flat at first, and three presets.
 * Robolectric's own knows no band levels or presets. Registered in robolectric.properties.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {

	static final String[] PRESETS = { "Normal", "Rock", "Jazz" };

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
		ByteBuffer value = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
		switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
			case Equalizer.PARAM_LEVEL_RANGE:
				value.putShort((short) -1500).putShort((short) 1500);
				break;
			case Equalizer.PARAM_BAND_LEVEL:
				value.putShort((short) 0);
				break;
			case Equalizer.PARAM_CENTER_FREQ:
				value.putInt(1000000);
				break;
			case Equalizer.PARAM_BAND_FREQ_RANGE:
				value.putInt(500000).putInt(2000000);
				break;
			case Equalizer.PARAM_GET_NUM_OF_PRESETS:
				value.putShort((short) PRESETS.length);
				break;
			case Equalizer.PARAM_GET_PRESET_NAME:
				int preset = parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(4);
				value.put(PRESETS[preset].getBytes(StandardCharsets.US_ASCII));
				return Optional.of(ByteBuffer.wrap(value.array()));
			default:
				return super.getDefaultParameter(parameter);
		}
		value.flip();
		byte[] bytes = new byte[value.remaining()];
		value.get(bytes);
		return Optional.of(ByteBuffer.wrap(bytes));
	}
}
