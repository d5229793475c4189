/*
 * Shadows Equalizer so that parameters are stored per audio session in a static map and read back
 * by any Equalizer on that session; unset reads fall to fixed defaults, and setting a preset also
 * writes its band levels.
 */
package com.hit.musicplayer.stubs;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The device's equalizer: five bands from -15 dB to +15 dB, flat at first, and three presets,
 * each with its own five levels. As on a device, the settings belong to the audio session: every
 * Equalizer made on a session reads what was set there. Robolectric's own knows no band levels or
 * presets and keeps settings per object. Registered in robolectric.properties.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {

	static final String[] PRESETS = { "Normal", "Rock", "Jazz" };
	static final short[][] PRESET_LEVELS = {
			{ 0, 0, 0, 0, 0 }, { 500, 300, -100, 300, 500 }, { 400, 200, -200, 200, 500 } };

	/** The equalizer engine of each audio session: parameter to value. */
	private static final Map<Integer, Map<ByteBuffer, ByteBuffer>> SESSIONS = new HashMap<>();

	private int session;

	@RealObject
	private Equalizer equalizer;

	@Implementation
	protected void __constructor__(int priority, int audioSession) {
		session = audioSession;
		Shadow.invokeConstructor(Equalizer.class, equalizer, ClassParameter.from(int.class, priority),
				ClassParameter.from(int.class, audioSession));
	}

	private Map<ByteBuffer, ByteBuffer> engine() {
		return SESSIONS.computeIfAbsent(session, s -> new HashMap<ByteBuffer, ByteBuffer>());
	}

	@Implementation
	@Override
	protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
		Map<ByteBuffer, ByteBuffer> engine = engine();
		engine.put(ByteBuffer.wrap(Arrays.copyOf(param, psize)), ByteBuffer.wrap(Arrays.copyOf(value, vsize)));
		if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
			short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
			for (int band = 0; band < PRESET_LEVELS[preset].length; band++)
				engine.put(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
								.putInt(0, Equalizer.PARAM_BAND_LEVEL).putInt(4, band),
						ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, PRESET_LEVELS[preset][band]));
		}
		return AudioEffect.SUCCESS;
	}

	@Implementation
	@Override
	protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
		ByteBuffer stored = engine().get(ByteBuffer.wrap(Arrays.copyOf(param, psize)));
		if (stored == null)
			return super.native_getParameter(psize, param, vsize, value);
		stored.duplicate().get(value, 0, stored.limit());
		return stored.limit();
	}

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
			// Every band reports the same 1000 Hz center and 500 to 2000 Hz range in milliHertz,
			// unlike a device, where each band has its own.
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
