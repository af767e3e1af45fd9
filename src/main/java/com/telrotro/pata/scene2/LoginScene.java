/*
 * Drives the login screen. start draws a background and logo with a black overlay, fades the
 * overlay in after three seconds, and at four seconds swaps in the menu via initMenu. initMenu
 * builds the menu, shows a version label and applies the saved sound setting. After one second,
 * ModeClickListener loads data, and InitMenuListener then wires menu events to the methods here.
 * Login and register store the entered name and password in AppConfig before calling the server,
 * and a successful login saves them to the user file. The small listener classes in this package
 * hold the owner and call back into these package-level methods.
 */
package com.telrotro.pata.scene2;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.GameView;
import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.FileStore;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.scene.DataLoader;

import java.util.HashMap;
import java.util.Map;

public final class LoginScene extends BaseScene {
    /**
     * Event names the menu fires. InitMenuListener registers one handler for each, alongside the
     * literal getPass and sendMail names.
     */
    public static String START_EVENT = "start";
    public static String SETTING_EVENT = "setting";
    public static String LOGIN_EVENT = "login";
    public static String LOGOUT_EVENT = "logout";
    public static String REGISTER_EVENT = "register";
    /**
     * Stays null until initMenu runs, four seconds after start, so any method touching it must run
     * after that point.
     */
    com.telrotro.pata.battle2.LoginScreen menu = null;
    public LoginScene(GameView view, SceneManager sceneManager) {super(view, sceneManager);}

    /**
     * Shows the panel in its logged-in or logged-out form according to AppConfig.loggedIn, and
     * puts the nickname on it only when logged in.
     */
    final void updateMenu() {
        this.menu.showPanel(AppConfig.loggedIn);
        if (AppConfig.loggedIn) {
            this.menu.setPlayerName(AppConfig.nickname);
        }
    }


    /**
     * The name and password are stored in AppConfig before the request. onLoginResponse later
     * saves them to the user file, and onRegisterResponse reuses them to log in. Loading stays
     * shown until a response handler hides it.
     */
    final void requestLogin(String username, String password) {
        this.resources.router.showLoading();
        AppConfig.nickname = username;
        AppConfig.token = password;
        GameRequests.login(username, password,  new LoginResponseHandler(this));
    }
    /**
     * Checks the username first, then the password, and shows a tip only for the first empty one
     * found. It returns true only when both are non-empty.
     */
    protected final Boolean validateInput(String username, String password) {
        if (username.length() <= 0) {
            this.resources.router.addTip("请输入帐号！");
            return false;
        } else if (password.length() <= 0) {
            this.resources.router.addTip("请输入密码！");
            return false;
        }
        return true;
    }

    @Override public final void dispose() {
        this.menu.getEvents().clearListeners();
        this.resources = null;
        super.dispose();
        menu = null;
    }
    /**
     * Code 201 shows an account-exists tip. Code 1 carries the new uid, which is parsed as an int
     * and stored as a string, then the scene logs in with the name and password RegisterListener
     * put in AppConfig. Other codes only hide loading.
     */
    protected final void onRegisterResponse(ApiResponse data) {
        this.resources.router.hideLoading();
        if (data.code == 201) {
            this.resources.router.addTip("帐号已存在！");
        }
        if (data.code == 1) {
            int uid = Integer.parseInt(data.getValue("uid").toString());
            AppConfig.playerId = String.valueOf(uid);
            this.resources.router.addTip("注册成功！您的ID是：" + uid);
            this.requestLogin(AppConfig.nickname, AppConfig.token);
        }
    }
    /**
     * Empty text gets a prompting tip and no request. Otherwise loading stays until
     * FeedbackResponseHandler hides it.
     */
    protected final void sendFeedback(String content) {
        if (content.length() <= 0) {
            this.resources.router.addTip("噢！至少说一两句吧？");
        } else {
            this.resources.router.showLoading();
            GameRequests.sendMail(content, new FeedbackResponseHandler(this));
        }
    }
    @Override public final void start() {
        this.stage.setDrawEnabled(true);
        Sprite display = new Sprite();
        Sprite plane = new Sprite(this.resources.scene.getTexture("ui/Color_Plane.png"));
        // The background plane and the fade overlay are scaled with identical arguments, so the
        // overlay covers exactly the same area as the background.
        DisplayUtil.scaleActorTo(32.0F, 32.0F, 800.0F, 480.0F, plane);
        display.addChild(plane);
        Sprite logo = new Sprite(this.resources.scene.getTexture("ui/Logo.png"));
        logo.posX = 272.0F;
        logo.posY = 96.0F;
        display.addChild(logo);


        Sprite fade = new Sprite(this.resources.scene.getTexture("ui/Color_Plane.png"));
        DisplayUtil.scaleActorTo(32.0F, 32.0F, 800.0F, 480.0F, fade);
        // Black overlay starting at opacity 0. FadeInListener raises its alpha to 100 over one
        // second, beginning three seconds after start.
        fade.triangleIndices = DisplayUtil.colorBlack;
        fade.pressed = true;
        fade.opacity = 0;
        display.addChild(fade);

        // The whole display goes under the fadeOut layer's first child, and EnterSceneListener
        // later removes fadeOut's child 0.
        this.fadeOut.getChild(0).addChild(display);

        // Both delays count from this call. The fade starts at 3000 ms and lasts 1000 ms, so it
        // ends as EnterSceneListener fires at 4000 ms.
        new TimerStarter(3000, new FadeInListener(this, fade));
        new TimerStarter(4000, new EnterSceneListener(this));
    }

    /**
     * Codes 201 and 202 show account-missing and wrong-password tips, and an open panel is closed
     * for any code. On code 1 the login flag and uid are set, and the reply's account name becomes
     * the status line. Name, pass and uid are then written as JSON to the user file that
     * InitMenuListener reads for auto-login, and DataLoader.applyMapState runs last.
     */
    protected final void onLoginResponse(ApiResponse data) {
        this.resources.router.hideLoading();
        if (data.code == 201) {
            this.resources.router.addTip("帐号不存在！");
        }
        if (data.code == 202) {
            this.resources.router.addTip("密码错误！");
        }
        if (this.menu.shown) {
            this.menu.showPanel(false);
        }
        if (data.code == 1) {
            AppConfig.loggedIn = true;
            int uid = Integer.parseInt(data.getValue("uid").toString());
            AppConfig.playerId = String.valueOf(uid);
            String player = data.getValue("account").toString();
            this.resources.router.addTip("登录成功！" + player + "，欢迎回来！");
            this.menu.setStatus("ID:" + player);
            this.menu.hidePanel();
            Map data2 = new HashMap();
            data2.put("name", AppConfig.nickname);
            data2.put("pass", AppConfig.token);
            data2.put("uid", AppConfig.playerId);
            FileStore.writeFile("user", FileStore.toJson(data2));
            new DataLoader(this.resources).applyMapState();
        }
    }

    /**
     * Called by EnterSceneListener right after it removed fadeOut's child 0, so the version label
     * goes to whichever child is now at index 0.
     */
    protected final void initMenu() {
        this.resources.router.hideLoading();
        this.menu = new com.telrotro.pata.battle2.LoginScreen(new com.telrotro.pata.ui.LoginScreen(this.resources.scene));
        this.shake.addListener(0, this.menu);
        this.menu.show();

        Label version = new Label();
        version.color = Label.DEFAULT_COLOR;
        version.fontSize = 14;
        version.align = Label.ALIGN_DEFAULT;
        version.posX = 790.0F;
        version.posY = 460.0F;
        version.setWidth(-1);
        version.setText("ver " + String.valueOf(AppConfig.clientVersion));
        this.fadeOut.getChild(0).addChild(version);

        // The system file is JSON with a sound key. Its text goes through Boolean.valueOf, so any
        // value other than a case-insensitive "true" turns sound off.
        String settingFile = FileStore.readFile("system");
            if (settingFile.length() > 0) {
                LinkedTreeMap setting = (LinkedTreeMap) FileStore.fromJson(settingFile);
                Boolean soundEnabled = Boolean.valueOf(setting.get("sound").toString());
                SoundManager.getInstance().soundEnabled = soundEnabled;
            }
        // Loading stays shown until ModeClickListener or InitMenuListener hides it, one second
        // later or after data loads.
        this.resources.router.showLoading();
        new TimerStarter(1000, new ModeClickListener(this));
    }

    /**
     * The confirm panel's LogoutConfirmListener clears the login state only once the player
     * accepts.
     */
    protected final void confirmLogout(){
        this.resources.router.showPanel(new LogoutConfirmListener(this), "您确定要退出登录吗?");
    }
    /**
     * Shows the saved name and password from the user file in a panel with no listener. Nothing is
     * shown when the file is empty.
     */
    protected final void showAccount(){
        String tt = "user";
        if (!FileStore.fileIsEmpty(tt)) {
            LinkedTreeMap data2 = (LinkedTreeMap) FileStore.fromJson(FileStore.readFile(tt));
            String username = data2.get("name").toString();
            String pwd = data2.get("pass").toString();
            this.resources.router.showPanel(null, "当前帐号:《" + username + "》密码：《" + pwd + "》");
        }
    }
}
