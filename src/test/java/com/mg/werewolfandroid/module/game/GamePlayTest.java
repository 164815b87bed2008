/*
 * Plays the phases of a game by posting server events into the joined room and checking how
 * GameActivity reacts: microphones, night roles, votes, results, the countdown, sounds and
 * pictures. room() posts a roominfo and waits until GameInfoData.roomstate matches its first
 * change, so the following event is handled in that state; post() then sends the single action
 * under test. Player 10001 is the local user, and in these rooms tapSeat index 1 is 10003, as the
 * expected calls show. Results are read from GameInfoData, RtmpPublisher, dialogs found by tag,
 * toasts and the calls waitForCall awaits.
 */
package com.mg.werewolfandroid.module.game;

import static com.mg.werewolfandroid.module.game.GameRooms.bound;
import static com.mg.werewolfandroid.module.game.GameRooms.dialogFragment;
import static com.mg.werewolfandroid.module.game.GameRooms.dialogWith;
import static com.mg.werewolfandroid.module.game.GameRooms.post;
import static com.mg.werewolfandroid.module.game.GameRooms.postRoomInfo;
import static com.mg.werewolfandroid.module.game.GameRooms.shown;
import static com.mg.werewolfandroid.module.game.GameRooms.tapInDialog;
import static com.mg.werewolfandroid.module.game.GameRooms.tapSeat;
import static com.mg.werewolfandroid.module.game.GameRooms.waitForCall;
import static com.mg.werewolfandroid.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.xl.rtmpaudio.RtmpPublisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A game played from the events the game server posts into the room: speaking, night actions, votes, the end. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    /**
     * The stream address put into the room; ending one's own turn must send StopSpeakingService
     * with it.
     */
    private static final String RTMP = "rtmp://127.0.0.1/live/room1001";

    private GameActivity game;

    @Before
    public void setUp() {
        GameRooms.setUp();
        game = GameRooms.join();
    }

    @After
    public void tearDown() {
        GameRooms.tearDown();
    }

    /** Posts a roominfo with these changes and waits until the game screen took it in. */
    private void room(String... changes) {
        postRoomInfo(changes);
        // Only the first change is waited on, so callers must put "roomstate=..." first;
        // "roomstate=1" gives state "1".
        String state = changes[0].substring("roomstate=".length());
        TestApp.waitFor("the room in state " + state, () -> state.equals(GameInfoData.roomstate));
    }

    @Test
    public void aSpeakingTurnOpensTheMicrophoneUntilThePlayerEndsIt() {
        // 10001.isspeaking=1 makes the local player the speaker; startspeak then opens the
        // publisher and toasts "连麦成功,请开始发言".
        room("roomstate=1", "daynum=1", "rtmpurl=" + RTMP, "10001.isspeaking=1");
        post("{\"action\":\"startspeak\",\"userid\":\"10001\"}");
        TestApp.waitFor("the microphone to open", () -> "连麦成功,请开始发言".equals(TestApp.lastToast()));
        assertTrue(RtmpPublisher.sharedInstance().isPublishing());

        // During one's own turn the mic control ends it: StopSpeakingService carries RTMP and the
        // publisher stops.
        game.findViewById(R.id.tvControlMic).performClick();
        waitForCall("StopSpeakingService", RTMP);
        TestApp.waitFor("the microphone to close", () -> !RtmpPublisher.sharedInstance().isPublishing());
    }

    @Test
    public void anotherPlayersTurnIsListenedTo() {
        // With 10002 speaking, seat 0 shows the speaking icon and the content fragment plays the
        // stream instead of publishing.
        room("roomstate=1", "daynum=1", "rtmpurl=" + RTMP, "10002.isspeaking=1");
        View seat = bound((RecyclerView) game.findViewById(R.id.recyclerViewPlayer), 0);
        assertEquals(View.VISIBLE, seat.findViewById(R.id.ivISSpeaking).getVisibility());
        TestApp.waitFor("the speaker to be played", () -> game.getFragmentGameContent().isPlaying);
        assertTrue(game.getFragmentGameContent().rtmpPlayer.isPlaying());

        // startnight must stop the playback of the day's speaker.
        post("{\"action\":\"startnight\"}");
        TestApp.waitFor("the night to silence the room", () -> !game.getFragmentGameContent().rtmpPlayer.isPlaying());
    }

    @Test
    public void theSeerChecksAPlayerAtNight() {
        // roleid 3 with gameid 77: the check is sent as votetype 3 and carries gameid 77.
        room("roomstate=0", "daynum=1", "gameid=77", "10001.roleid=3");
        post("{\"action\":\"actionrolenight\",\"roleid\":\"3\"}");
        // dayVoteType "3" marks the seer's turn, so the seat tap that follows is sent as a check
        // rather than a vote.
        TestApp.waitFor("the seer's turn", () -> "3".equals(GameInfoData.dayVoteType));
        tapSeat(game, 1);
        waitForCall("AddVoteService", "\"votetype\":\"3\"", "\"toid\":\"10003\"", "\"gameid\":\"77\"");
        TestApp.waitFor("the server's answer", () -> "操作成功".equals(TestApp.lastToast()));
    }

    @Test
    public void theWitchSavesTheKilledPlayer() {
        room("roomstate=0", "daynum=1", "10001.roleid=5");
        // killid 10003 is the player the dialog calls "2号"; save=1 offers the rescue, which is
        // sent as votetype 51 for 10003.
        post("{\"action\":\"actionrolenight\",\"roleid\":\"5\",\"killid\":\"10003\",\"save\":\"1\",\"poison\":\"1\"}");
        TestApp.waitFor("the witch's dialog", () -> dialogWith("2号玩家被杀,你要救他吗?") != null);
        tapInDialog("救");
        waitForCall("AddVoteService", "\"votetype\":\"51\"", "\"toid\":\"10003\"");
    }

    @Test
    public void aWerewolfGrabsTheNightMicrophoneAndRevealsItselfByDay() {
        // As a werewolf (roleid 2) at night the mic control asks for the night microphone through
        // AddNightSpeakService with seat 3, then publishes.
        room("roomstate=0", "daynum=1", "rtmpurl=" + RTMP, "10001.roleid=2");
        game.findViewById(R.id.tvControlMic).performClick();
        waitForCall("AddNightSpeakService", "\"seatnum\":\"3\"");
        TestApp.waitFor("the night microphone to open", () -> RtmpPublisher.sharedInstance().isPublishing());

        // The same role by day (roomstate=1) makes ivCommonAll visible, and it reveals the wolf
        // through RenLangService.
        room("roomstate=1", "daynum=1", "rtmpurl=" + RTMP, "10001.roleid=2");
        assertEquals(View.VISIBLE, game.findViewById(R.id.ivCommonAll).getVisibility());
        game.findViewById(R.id.ivCommonAll).performClick();
        waitForCall("RenLangService");
        TestApp.waitFor("the server's answer", () -> "认狼成功".equals(TestApp.lastToast()));
    }

    @Test
    public void theThiefPicksOneOfTwoRoles() {
        room("roomstate=0", "daynum=0", "10001.roleid=7");
        // The thief is offered roles 3 and 5; "{base}" in the picture paths stands for the
        // server's base URL, as the sound path in the last test shows.
        post("{\"action\":\"actionrolenight\",\"roleid\":\"7\",\"roleid1\":\"3\",\"roleid2\":\"5\","
                + "\"rolepic1\":\"{base}img/role_3.png\",\"rolepic2\":\"{base}img/role_5.png\"}");
        View dialog = dialogFragment(game, "ThiefChange");
        // OK before a choice is refused with "请选择身份"; choosing ivRole2 picks roleid2, 5, and the
        // sent toid is that role id, not a player.
        dialog.findViewById(R.id.btnOK).performClick();
        assertEquals("请选择身份", TestApp.lastToast());
        dialog.findViewById(R.id.ivRole2).performClick();
        assertEquals("您选择的身份是女巫", ((TextView) dialog.findViewById(R.id.tvSelectHint)).getText().toString());
        dialog.findViewById(R.id.btnOK).performClick();
        waitForCall("AddVoteService", "\"votetype\":\"7\"", "\"toid\":\"5\"");
    }

    @Test
    public void theDeadHunterShootsAPlayer() {
        // The hunter acts only when dead: isdead=1 plus deadaction with shoot=1 brings the "开枪"
        // choice, and the seat tap then sends votetype 4.
        room("roomstate=1", "daynum=1", "10001.roleid=4", "10001.isdead=1");
        post("{\"action\":\"deadaction\",\"shoot\":\"1\",\"pass\":\"0\"}");
        tapInDialog("开枪");
        tapSeat(game, 1);
        waitForCall("AddVoteService", "\"votetype\":\"4\"", "\"toid\":\"10003\"");
    }

    @Test
    public void theSheriffElection() {
        room("roomstate=1", "daynum=0");
        // On day 0 startleader offers the election; "竞选" nominates the local player, sent as
        // votetype 10 with toid 10001.
        post("{\"action\":\"startleader\"}");
        tapInDialog("竞选");
        waitForCall("AddVoteService", "\"votetype\":\"10\"", "\"toid\":\"10001\"");
    }

    @Test
    public void aVoteAndItsResult() {
        room("roomstate=2", "daynum=1");
        post("{\"action\":\"startvote\",\"votetype\":\"1\"}");
        TestApp.waitFor("the vote", () -> "1".equals(GameInfoData.dayVoteType));
        tapSeat(game, 1);
        waitForCall("AddVoteService", "\"votetype\":\"1\"", "\"toid\":\"10003\"");

        // Three votes: 10001 and 10002 for 10003, and 10003 for 10002.
        post("{\"action\":\"voteresult\",\"votetype\":\"1\",\"message\":\"2号玩家被放逐\",\"voteinfo\":["
                + "{\"fromid\":\"10001\",\"toid\":\"10003\"},{\"fromid\":\"10002\",\"toid\":\"10003\"},{\"fromid\":\"10003\",\"toid\":\"10002\"}]}");
        View result = dialogFragment(game, "voteinfo");
        assertEquals("2号玩家被放逐", ((TextView) result.findViewById(R.id.tvContent)).getText().toString());
        RecyclerView rows = result.findViewById(R.id.recyclerView);
        // Rows follow seat order, not vote count: seat 1 with 1 vote comes before seat 2 with 2.
        assertEquals("[1号 小红帽 1票, 2号 孤狼 2票]", shown(rows).toString());
        // Row 1 lists its voters in voteinfo order: 10001 in seat 3, then 10002 in seat 1.
        GridView voters = bound(rows, 1).findViewById(R.id.gridView);
        assertEquals("3号", GameRooms.texts(voters.getAdapter().getView(0, null, voters)).trim());
        assertEquals("1号", GameRooms.texts(voters.getAdapter().getView(1, null, voters)).trim());
    }

    @Test
    public void aVoteWithoutVotesOnlySaysSo() {
        room("roomstate=2", "daynum=1");
        // An empty voteinfo gives only the "没有人投票" toast; no voteinfo dialog is added.
        post("{\"action\":\"voteresult\",\"votetype\":\"1\",\"message\":\"\",\"voteinfo\":[]}");
        TestApp.waitFor("the toast", () -> "没有人投票".equals(TestApp.lastToast()));
        assertNull(game.getSupportFragmentManager().findFragmentByTag("voteinfo"));
    }

    @Test
    public void gameOverShowsTheResultAndLetsThePlayerLabelAnother() {
        room("roomstate=1", "daynum=2", "gameid=77");
        post("{\"action\":\"gameover\",\"gameid\":\"77\",\"gameresult\":\"1\",\"exp\":\"5\",\"gold\":\"5\",\"ability\":\"3\","
                + "\"message\":\"好人胜利\",\"players\":["
                + "{\"userid\":\"10002\",\"nickname\":\"小红帽\",\"seatnum\":\"1\",\"roleid\":\"2\",\"wintype\":\"2\",\"gameid\":\"77\",\"isconnect\":\"0\"},"
                + "{\"userid\":\"10003\",\"nickname\":\"孤狼\",\"seatnum\":\"2\",\"roleid\":\"3\",\"wintype\":\"1\",\"gameid\":\"77\",\"isconnect\":\"0\"},"
                + "{\"userid\":\"10001\",\"nickname\":\"月光村长\",\"seatnum\":\"3\",\"roleid\":\"1\",\"wintype\":\"1\",\"gameid\":\"77\",\"isconnect\":\"0\"}]}");
        View result = dialogFragment(game, "roominfo");
        // The event carries exp 5, gold 5 and ability 3, and the dialog shows +10, +10 and +3.
        assertEquals("经验\n+10", ((TextView) result.findViewById(R.id.tvExp)).getText().toString());
        assertEquals("金币\n+10", ((TextView) result.findViewById(R.id.tvGold)).getText().toString());
        assertEquals("能力\n+3", ((TextView) result.findViewById(R.id.tvAbility)).getText().toString());
        RecyclerView roles = result.findViewById(R.id.recyclerView);
        // the room's five roles and the villagers' row the dialog adds
        assertEquals(6, roles.getAdapter().getItemCount());
        // Row 1 holds the werewolves; its first cell is seat 1, 小红帽, whose roleid is 2.
        GridView wolves = bound(roles, 1).findViewById(R.id.gridView);
        View wolf = wolves.getAdapter().getView(0, null, wolves);
        assertEquals("1号", GameRooms.texts(wolf).trim());

        // Tapping a player in the result opens the label dialog for that player; the first label
        // and "贴TA" send it with labeluserid 10002 and gameid 77.
        withText(wolf, "1号").performClick();
        View label = dialogFragment(game, "GameAddUser");
        assertEquals("小红帽", ((TextView) label.findViewById(R.id.tvNickname)).getText().toString());
        RecyclerView labels = label.findViewById(R.id.recyclerView);
        // The labels load asynchronously, so the adapter may still be null at first.
        TestApp.waitFor("the labels", () -> labels.getAdapter() != null && labels.getAdapter().getItemCount() > 0);
        bound(labels, 0).findViewById(R.id.view).performClick();
        tapInDialog("贴TA");
        waitForCall("UpdateUserLabelService", "\"labeluserid\":\"10002\"", "\"gameid\":\"77\"");
        TestApp.waitFor("the label to be added", () -> "提交成功".equals(TestApp.lastToast()));
    }

    @Test
    public void theCountdownSoundsAndPicturesOfEvents() {
        List<DataSource> played = Collections.synchronizedList(new ArrayList<>());
        // The provider records every source the app plays and gives each a 1000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        TextView countdown = game.findViewById(R.id.tvDelay);
        post("{\"action\":\"updatedelay\",\"delay\":\"30\"}");
        // The countdown starts at 30 and counts down; any value above 20 shows it started without
        // depending on exact ticks.
        TestApp.waitFor("the countdown", () -> Integer.parseInt(countdown.getText().toString()) > 20);
        post("{\"action\":\"updatedelay\",\"delay\":\"1\"}");
        // A delay of 1 runs out almost at once and must leave "0".
        TestApp.waitFor("the countdown to stop", () -> "0".equals(countdown.getText().toString()));

        // recordShown collects the views later shown in the picture layer, so its size counts the
        // pictures shown.
        List<View> pictures = GameRooms.recordShown(game.findViewById(R.id.reLayoutPicAnimation));
        String sound = GameRooms.server.baseUrl() + "sound/night.mp3";
        post("{\"action\":\"startnight\",\"soundurl\":\"{base}sound/night.mp3\",\"picurl\":\"{base}img/night.png\"}");
        TestApp.waitFor("the night's sound", () -> played.contains(DataSource.toDataSource(sound)));
        TestApp.waitFor("the night's picture", () -> pictures.size() == 1);
        assertTrue(pictures.get(0).findViewById(R.id.ivContent) != null);
    }
}
