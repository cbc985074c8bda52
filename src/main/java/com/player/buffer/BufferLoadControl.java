package com.player.buffer;

import com.google.android.exoplayer2.ac;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.h;
import com.google.android.exoplayer2.upstream.m;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.aj;

public final class BufferLoadControl implements q{

    /**
     * The default minimum duration of media that the player will attempt to ensure is buffered at all
     * times, in milliseconds.
     */
    public static final int defaultMinBufferMs = 15000;

    /**
     * The default maximum duration of media that the player will attempt to buffer, in milliseconds.
     */
    public static final int defaultMaxBufferMs = 30000;

    /**
     * The default duration of media that must be buffered for playback to start, in milliseconds.
     */
    public static final int defaultBufferForPlaybackMs = 2500;

    /**
     * The default duration of media that must be buffered for playback to resume while rebuffering,
     * in milliseconds.
     */
    public static final int defaultBufferForRebufferMs = 5000;

    /** The buffer level is higher than the maximum. */
    private static final int LEVEL_HIGH = 0;
    /**
     * The buffer level is between the minimum and the maximum. If we're not loading then we should
     * start, otherwise keep going.
     */
    private static final int LEVEL_MID = 1;
    /** The buffer level is lower than the minimum. We should load and not stop. */
    private static final int LEVEL_LOW = 2;

    private final m allocator;
    private final long minBufferUs;
    private final long maxBufferUs;
    private final long bufferForPlaybackUs;
    private final long bufferForRebufferUs;
    private final PriorityTaskManager priorityTaskManager;

    private boolean isBuffering;
    private int targetBufferSize;

    private boolean prioritizeTimeOverSize;

    /**
     * Constructs a new instance, using the default constants defined in this class.
     */
    public BufferLoadControl(boolean prioritizeTimeOverSize) {
        this(new m(true, 65536));
        this.prioritizeTimeOverSize=prioritizeTimeOverSize;
    }

    /**
     * Constructs a new instance, using the default constants defined in this class.
     *
     * @param allocator The {@link m} that will be used by the player.
     */
    public BufferLoadControl(m allocator) {
        this(
                allocator,
                defaultMinBufferMs,
                defaultMaxBufferMs,
                defaultBufferForPlaybackMs,
                defaultBufferForRebufferMs);
    }

    public BufferLoadControl(m allocator, int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForRebufferMs) {
        this(
                allocator,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForRebufferMs,
                /* priorityTaskManager= */ null);
    }

    public BufferLoadControl(m allocator, int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForRebufferMs, PriorityTaskManager priorityTaskManager) {
        this.allocator = allocator;
        minBufferUs = minBufferMs * 1000L;
        maxBufferUs = maxBufferMs * 1000L;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        this.bufferForRebufferUs = bufferForRebufferMs * 1000L;
        this.priorityTaskManager = priorityTaskManager;
    }

    @Override
    public void a() {
        resetState(false);
    }

    @Override
    public void a(ac[] renderers, TrackGroupArray trackGroups, h trackSelections) {
        targetBufferSize = 0;
        {
            for (int i = 0; i < renderers.length; i++) {
                if (trackSelections.a(i) != null) {
                    targetBufferSize += aj.i(renderers[i].a());
                }
            }
        }
        allocator.a(targetBufferSize);

    }

    @Override
    public void b() {
        resetState(true);
    }

    @Override
    public void c() {
        resetState(true);
    }

    @Override
    public com.google.android.exoplayer2.upstream.b d() {
        return allocator;
    }

    @Override
    public long e() {
        return 0;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean a(long bufferedDurationUs, float playbackSpeed, boolean rebuffering) {
        long minBufferDurationUs = rebuffering ? bufferForRebufferUs : bufferForPlaybackUs;
        return minBufferDurationUs <= 0
                || bufferedDurationUs >= minBufferDurationUs;
    }

    @Override
    public boolean a(long bufferedDurationUs, float playbackSpeed) {
        int bufferTimeState = getBufferTimeState(bufferedDurationUs);
        boolean targetBufferSizeReached = allocator.c() >= targetBufferSize;
        boolean wasBuffering = isBuffering;
        isBuffering =
                bufferTimeState == LEVEL_LOW
                        || (bufferTimeState == LEVEL_MID && isBuffering && (prioritizeTimeOverSize || !targetBufferSizeReached));
        if (priorityTaskManager != null && isBuffering != wasBuffering) {
            if (isBuffering) {
                priorityTaskManager.a(0);
            } else {
                priorityTaskManager.e(0);
            }
        }
        return isBuffering;
    }

    // Internal methods.

    private int getBufferTimeState(long bufferedDurationUs) {
        return bufferedDurationUs > maxBufferUs
                ? LEVEL_HIGH
                : (bufferedDurationUs < minBufferUs ? LEVEL_LOW : LEVEL_MID);
    }

    private void resetState(boolean resetAllocator) {
        targetBufferSize = 0;
        if (priorityTaskManager != null && isBuffering) {
            priorityTaskManager.e(0);
        }
        isBuffering = false;
        if (resetAllocator) {
            allocator.e();
        }
    }

}
