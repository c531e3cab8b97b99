/*
 * Checks the operation gate of PlayerStateManager against an expected table. The first test forces
 * the manager into every PlayerState in turn and compares isOperationAllowed for every Operation
 * with the table. The second test checks that a null operation is refused in every state.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.player.PlayerStateManager.Operation;
import app.player2.PlayerState;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerStateManagerTest {

    @Test
    public void eachOperationIsAllowedInExactlyItsStates() {
        // Every Operation value needs an entry here: the loop below calls allowed.get for each
        // value, and a missing key gives null and a NullPointerException instead of a readable
        // assertion failure.
        Map<Operation, EnumSet<PlayerState>> allowed = new EnumMap<>(Operation.class);
        allowed.put(Operation.Prepare, EnumSet.of(PlayerState.Idle, PlayerState.Stopped, PlayerState.Replay,
                PlayerState.ChangeQuality, PlayerState.Completed, PlayerState.SeekLive));
        allowed.put(Operation.Start, EnumSet.of(PlayerState.Prepared, PlayerState.Paused, PlayerState.Started));
        allowed.put(Operation.Seek, EnumSet.of(PlayerState.Prepared, PlayerState.Paused, PlayerState.Started));
        allowed.put(Operation.ChangeQuality, EnumSet.of(PlayerState.Prepared, PlayerState.Started,
                PlayerState.Paused, PlayerState.Stopped, PlayerState.Error));
        allowed.put(Operation.Pause, EnumSet.of(PlayerState.Started));
        // Stop and Release must pass in every state, and NoLimit in every state except Error.
        allowed.put(Operation.Stop, EnumSet.allOf(PlayerState.class));
        allowed.put(Operation.Release, EnumSet.allOf(PlayerState.class));
        allowed.put(Operation.NoLimit, EnumSet.complementOf(EnumSet.of(PlayerState.Error)));

        // The constructor argument is not needed here, because setState drives the state directly.
        PlayerStateManager manager = new PlayerStateManager(null);
        for (Operation operation : Operation.values()) {
            for (PlayerState state : PlayerState.values()) {
                manager.setState(state);
                // The message names the failing pair, for example "Pause in Paused", so one run
                // reports exactly which cell of the table broke.
                assertEquals(operation + " in " + state, allowed.get(operation).contains(state),
                        manager.isOperationAllowed(operation));
            }
        }
    }

    @Test
    public void noOperationIsDeniedInEveryState() {
        PlayerStateManager manager = new PlayerStateManager(null);
        for (PlayerState state : PlayerState.values()) {
            manager.setState(state);
            // A null operation must give false rather than throw, whatever the state.
            assertFalse(manager.isOperationAllowed(null));
        }
    }
}
