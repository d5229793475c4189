package com.hit.musicplayer.stubs;

import android.media.audiofx.BassBoost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The device's bass boost, which supports a strength, 0 at first. Robolectric's own answers 0 to
 * every query, so it supported none. Registered in robolectric.properties.
 */
@Implements(BassBoost.class)
public class DeviceBassBoost extends ShadowAudioEffect {

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
		switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
			case BassBoost.PARAM_STRENGTH_SUPPORTED:
				return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, 1));
			case BassBoost.PARAM_STRENGTH:
				return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, (short) 0));
			default:
				return super.getDefaultParameter(parameter);
		}
	}
}
