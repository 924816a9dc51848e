package app.subtitle.parser;

import androidx.media3.common.C;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;

import cue.Cue;
import app.model3.CueEvent;
import util.Checks;

/**
 * Maintains a {@link Cue} timeline, providing access to the cues active at an given position.
 * Updates to the timeline are made by adding events.
 *
 * <p><b>Event handling</b>
 *
 * <p>New cues are added to the timeline as events. Each event has a {@linkplain
 * CueEvent#startTimeUs start time} and a {@linkplain CueEvent#durationUs duration} associated with
 * it. These attributes define the active time range of the cue represented by the event, allowing
 * to define when the cue should be displayed to the user (using this class).
 */

public final class CueEventQueue implements CueTimeline {

  /**
   * Orders by start time, then by end time descending, so on equal starts the longer event comes
   * first: [0,5) precedes [0,3).
   */
  public static final Ordering<CueEvent> EVENT_ORDER =
      Ordering.natural()
          .onResultOf((CueEvent e) -> e.startTimeUs)
          .compound(Ordering.natural().reverse().onResultOf((CueEvent e) -> e.endTimeUs));

  /**
   * Kept sorted by startTimeUs; events with equal starts stay in insertion order, since add places
   * a new one after those with the same start.
   */
  public final ArrayList<CueEvent> events;

  public CueEventQueue() {
    events = new ArrayList<>();
  }

  /**
   * Adds the {@link CueEvent event} to the timeline.
   *
   * @return Whether the {@code event} is active at the {@code currentPositionUs} (i.e. if the
   *     effect on {@link #getCues} is immediate).
   */
  @Override
  public final boolean add(CueEvent event, long currentPositionUs) {
    // Events with an unset start or duration are rejected.
    Checks.checkArgument(event.startTimeUs != C.TIME_UNSET);
    Checks.checkArgument(event.durationUs != C.TIME_UNSET);
    // The active range is half-open: an event covering [2,5) is active at 2 but not at 5.
    boolean isActive =
        event.startTimeUs <= currentPositionUs && currentPositionUs < event.endTimeUs;

    // Insert the event after the last event that starts no later than it.
    for (int i = events.size() - 1; i >= 0; i--) {
      if (event.startTimeUs >= events.get(i).startTimeUs) {
        events.add(i + 1, event);
        return isActive;
      }
    }
    // Reached when the list is empty or every stored event starts later.
    events.add(0, event);
    return isActive;
  }

  @Override
  public final long getNextEventTime(long currentPositionUs) {
    long next = C.TIME_UNSET;
    // Example: at position 4 with [0,10) and [6,8), the result is min(10, 6) = 6.
    for (int i = 0; i < events.size(); i++) {
      long start = events.get(i).startTimeUs;
      long end = events.get(i).endTimeUs;
      if (currentPositionUs >= start) {
        // `start` is in the past.
        if (currentPositionUs < end) {
          // `end` is in the future.
          next = (next == C.TIME_UNSET) ? end : Math.min(next, end);
        }
      } else {
        // Since events are sorted by startTime, this is the nextEvent (unless there's an end time).
        next = (next == C.TIME_UNSET) ? start : Math.min(next, start);
        break;
      }
    }
    // Long.MIN_VALUE means no later start or end exists.
    return next != C.TIME_UNSET ? next : Long.MIN_VALUE;
  }

  @Override
  public final void dropPastEvents(long currentPositionUs) {
    for (int i = 0; i < events.size(); i++) {
      // Only events that start and end strictly before the position are dropped; one ending
      // exactly at it stays. i-- offsets the shift after removal.
      if (currentPositionUs > events.get(i).startTimeUs
          && currentPositionUs > events.get(i).endTimeUs) {
        events.remove(i--);
      } else if (currentPositionUs < events.get(i).startTimeUs) {
        // `event` is in the future, and being sorted by startTime we know `events[n>i]` are too.
        return;
      }
    }
  }

  @Override
  public final void clear() {
    events.clear();
  }

  @Override
  public final long getPreviousEventTime(long currentPositionUs) {
    // TIME_UNSET when nothing has started yet.
    if (events.isEmpty() || currentPositionUs < events.get(0).startTimeUs) {
      return C.TIME_UNSET;
    }

    long last = events.get(0).startTimeUs;
    for (int i = 0; i < events.size(); i++) {
      long start = events.get(i).startTimeUs;
      long end = events.get(i).endTimeUs;
      if (end <= currentPositionUs) {
        // `end` is in the past.
        last = Math.max(last, end);
      } else if (start <= currentPositionUs) {
        // `start` is in the past.
        last = Math.max(last, start);
      } else {
        // startTime is in the future, and being sorted we know `[n>i]` are too.
        break;
      }
    }
    return last;
  }

  @Override
  public final ImmutableList<Cue> getCues(long currentPositionUs) {
    if (events.isEmpty() || currentPositionUs < events.get(0).startTimeUs) {
      return ImmutableList.of();
    }

    // Filter and fetch active events, ordered by `startTimeUs`, later-ending first on ties.
    ArrayList filteredEvents = new ArrayList<>();
    for (int i = 0; i < events.size(); i++) {
      CueEvent event = events.get(i);
      if (currentPositionUs >= event.startTimeUs && currentPositionUs < event.endTimeUs) {
        filteredEvents.add(event);
      }
      if (currentPositionUs < event.startTimeUs) {
        // `event` is in the future, and being sorted we know `events[n>i]` are too.
        break;
      }
    }
    // The stored list is ordered only by start, so equal starts are re-sorted here with
    // EVENT_ORDER.
    ImmutableList<CueEvent> sortedEvents = ImmutableList.sortedCopyOf(EVENT_ORDER, filteredEvents);

    ImmutableList.Builder cues = ImmutableList.builder();
    for (int i = 0; i < sortedEvents.size(); i++) {
      cues.addAll(sortedEvents.get(i).cues);
    }

    return cues.build();
  }
}
