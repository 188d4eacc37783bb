/*
 * Drives each class component through its own public calls and bus events, then checks its state,
 * the events it posts and the engine it controls. Before every test, @Before joins the room, so
 * the media side is in place before a component is fetched with component(ComponentType). The
 * teacher's side is played by suite calls such as permissionUpdate and by posting class-state
 * events. Assertions read bus.last, so each check sees only the most recent event of that type.
 */
package com.zaltenex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.thunder.livesdk.ThunderEngine;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.component.answercard.AnswerCardComponent;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.chat.RoomChatComponent;
import com.zaltenex.edu.component.chat.RoomChatListener;
import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.module.answercard.message.CommitAnswerEvent;
import com.zaltenex.edu.module.answercard.message.OnMyAnswerEvent;
import com.zaltenex.edu.module.answercard.message.OnQuestionCloseEvent;
import com.zaltenex.edu.module.camcontrol.message.OnCameraStateChangedEvent;
import com.zaltenex.edu.app.camera.message.OnCameraPreviewCreateEvent;
import com.zaltenex.edu.component.camera.model.CameraState;
import com.zaltenex.edu.component.mic.model.MicState;
import com.zaltenex.edu.module.miccontrol.message.OnMicStateChangedEvent;
import com.zaltenex.edu.module.miccontrol.message.SetMicOpenEvent;
import com.zaltenex.edu.module.signal.SignalComponent;
import com.zaltenex.edu.module.signal.message.OnSignalLevelChangedEvent;
import com.zaltenex.edu.module.signal.model.SignalLevel;
import com.zaltenex.edu.service.media.MediaSDK;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.message.Message;
import com.zaltenex.interactive.QuestionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** The components, each through its own rule, on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest extends ClassServicesFixture {

    @Before
    public void joinTheRoom() {
        // The third argument, "42", comes back as the sender uid of the student's own chat message
        // in the room chat test.
        media.joinRoom("token", "room", "42", "app", 0);
    }

    @Test
    public void micIsSpeakableOnlyWithTheMicPermissionAndTheTeacherRevokingItShowsTheDialog() {
        MicComponent mic = component(ComponentType.Mic);
        // Opening before any permission is refused silently: the event is posted but isMicOpen
        // stays false.
        post(new SetMicOpenEvent(true));
        assertFalse(mic.isMicOpen());
        // Permission 6 is the one that makes the mic speakable; being speakable does not open the
        // mic, the toggleMic call below does.
        suite.permissionUpdate(6, true);
        assertTrue(mic.isSpeakable());
        assertFalse(mic.isMicOpen());
        // toggleMic returns true because it opened the mic; the engine's local audio then runs,
        // and light 11 follows the open mic.
        assertTrue(mic.toggleMic());
        assertTrue(mic.isMicOpen());
        assertTrue(suite.isLightOn(11));
        assertFalse(ThunderEngine.current().isLocalAudioStopped());
        assertEquals(MicState.Open, bus.last(OnMicStateChangedEvent.class).getMicState());

        // Any other permission takes the mic away, stops the audio and tells the student once.
        suite.permissionUpdate(5, true);
        // After the revocation, closeMic returns false even though the mic had been open.
        assertFalse(mic.isSpeakable());
        assertEquals(MicState.Disable, bus.last(OnMicStateChangedEvent.class).getMicState());
        assertTrue(ThunderEngine.current().isLocalAudioStopped());
        assertFalse(suite.isLightOn(11));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(mic.closeMic());

        // Even with permission 6 back, ending the class leaves the mic unspeakable, so
        // speakability needs both the permission and a class that is not After.
        suite.permissionUpdate(6, true);
        post(new OnClassStateChangedEvent(ClassState.After));
        assertFalse(mic.isSpeakable());
    }

    @Test
    public void cameraOpensOnlyWhileTheClassIsOnAndPermitted() {
        CameraComponent camera = component(ComponentType.Camera);
        // Permission 5 alone is not enough while no class-on state has been posted:
        // getCanOpenCamera and openCamera both refuse.
        suite.permissionUpdate(5, true);
        assertFalse(camera.getCanOpenCamera());
        assertFalse(camera.openCamera());
        // Once the class is On, the camera may open but reports CameraState.Close until it is
        // opened.
        post(new OnClassStateChangedEvent(ClassState.On));
        assertTrue(camera.getCanOpenCamera());
        assertEquals(CameraState.Close, bus.last(OnCameraStateChangedEvent.class).getCameraState());

        // A successful open creates the preview and turns light 13 on; a second open while the
        // camera is open returns false.
        assertTrue(camera.openCamera());
        assertTrue(bus.last(OnCameraPreviewCreateEvent.class).isCreate());
        assertTrue(suite.isLightOn(13));
        assertFalse(camera.openCamera());

        // Class end reverses all of it: the preview is destroyed, the state becomes Disable and
        // light 13 goes off.
        post(new OnClassStateChangedEvent(ClassState.After));
        assertFalse(camera.getCanOpenCamera());
        assertFalse(bus.last(OnCameraPreviewCreateEvent.class).isCreate());
        assertEquals(CameraState.Disable, bus.last(OnCameraStateChangedEvent.class).getCameraState());
        assertFalse(suite.isLightOn(13));
    }

    @Test
    public void answerCardTakesAnswersForTheOpenQuestionOnlyAndClassEndClosesIt() {
        AnswerCardComponent card = component(ComponentType.AnswerCard);
        post(new OnClassStateChangedEvent(ClassState.On));
        // Question 7, opened from the interaction side, becomes the card's current question.
        interactive.createQuestion(7, QuestionType.MULTIPLE_CHOICE, 30);
        assertEquals(7, card.getQuestionId());

        // An answer for question 8 does not match the open question, so nothing reaches the
        // interaction service.
        post(new CommitAnswerEvent(8, QuestionType.MULTIPLE_CHOICE, "1"));
        assertNull(interactive.getLastAnswer());
        // The indexes "0|2" are committed for question 7; the recorded string begins with id 7 and
        // ends with the indexes, and the card shows them as letters, 0 as A and 2 as C, giving
        // "AC".
        post(new CommitAnswerEvent(7, QuestionType.MULTIPLE_CHOICE, "0|2"));
        assertEquals("7:2:0|2", interactive.getLastAnswer());
        assertEquals("AC", card.getMyAnswer());
        assertEquals("AC", bus.last(OnMyAnswerEvent.class).getAnswer());

        // Class end closes the question: the id resets to 0, the type to NONE, and the close event
        // carries id 0.
        post(new OnClassStateChangedEvent(ClassState.After));
        assertEquals(0, card.getQuestionId());
        assertEquals(QuestionType.NONE, card.getQuestionType());
        assertEquals(0, bus.last(OnQuestionCloseEvent.class).getQuestionId());
    }

    @Test
    public void roomChatChecksItsRulesInOrderAndSendsTheRest() {
        RoomChatComponent chat = component(ComponentType.RoomChat);
        final List<String> shown = new ArrayList<>();
        chat.addListener(new RoomChatListener() {
            public void onNewMessages(List<Message> messages) {
                for (Message m : messages) {
                    shown.add(m.getSenderUid() + ":" + m.getText());
                }
            }
            public void onMessageStatusChange(Message message) {}
            public void onMessageRecallChange(Message message) {}
        });
        MessageService im = clients.get(0);
        // clients.get(0) is the service whose limits the chat obeys here: at most 5 characters,
        // and one message every 60 s.
        im.setLengthLimit(5);
        im.setTimeLimit(60);
        // Clearing drops anything delivered while the listener was being added, so the indexes
        // below count only the sends that follow.
        shown.clear();

        // A refused send returns false and shows a notice from sender 0. Order: "" fails the empty
        // check, "too long text" (13 > 5) fails the length check, "hi" is sent, "again" (5
        // characters) fails only the interval check.
        assertFalse(chat.sendMessage(""));
        assertFalse(chat.sendMessage("too long text"));
        assertTrue(chat.sendMessage("hi"));
        assertFalse(chat.sendMessage("again"));
        im.setMyChatEnabled(false, 0);
        // This "hi" is also within 60 s of the first, yet it gets the muted notice, so muting is
        // checked before the interval; the list ends with two muted notices.
        assertFalse(chat.sendMessage("hi"));
        assertEquals("0:发言不能为空", shown.get(0));
        assertEquals("0:老师限制每次发言最多 [5] 字", shown.get(1));
        assertEquals("42:hi", shown.get(2));
        assertEquals("0:老师限制学生每隔 [60] 秒可以发送一次消息", shown.get(3));
        assertEquals("0:您被禁言了", shown.get(4));
        assertEquals("0:您被禁言了", shown.get(5));
    }

    @Test
    public void signalFollowsTheDownlinkQualityOfMyOwnStreamAndIgnoresRepeats() {
        SignalComponent signal = component(ComponentType.Signal);
        MediaSDK sdk = MediaSDK.getInstance();
        // Reports for uid "0" with 1 as the second argument set the level: 4 gives Bad here and 5
        // gives VeryBad below.
        sdk.onNetworkQuality("0", 1, 4);
        assertEquals(SignalLevel.Bad, signal.getSignalLevel());
        // None of these three changes the level: a second argument of 2, another uid "9", and the
        // value 9 all leave it at Bad.
        sdk.onNetworkQuality("0", 2, 4);
        sdk.onNetworkQuality("9", 1, 5);
        sdk.onNetworkQuality("0", 1, 9);
        assertEquals(SignalLevel.Bad, signal.getSignalLevel());
        sdk.onNetworkQuality("0", 1, 5);
        assertEquals(SignalLevel.VeryBad, signal.getSignalLevel());
        // Exactly two level events were posted, one on entering Bad and one on entering VeryBad;
        // reports that left the level unchanged posted nothing.
        assertEquals(2, bus.of(OnSignalLevelChangedEvent.class).size());
    }
}
