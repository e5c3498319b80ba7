/*
 * Replacement for the app's backend web server (a PHP site at http://203.0.113.N/index.php/Home/),
 * which can't be had here. It answers every path the app calls, from the data file beside it
 * (stubs/server/data.json) and the state it keeps while it runs: users, SMS codes (written to the
 * log in place of the SMS gateway), follows, subscriptions and messages left for factories.
 * Images are the placeholder files of stubs/server/images, served by the server itself.
 *
 * Start it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *     -Dexec.mainClass=com.lantavik.server.BackendServer -Dexec.args=8080
 */
package com.lantavik.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {

	public static final int PAGE_SIZE = 5;
	private static final Path HOME = Paths.get("stubs", "server");
	private static final String PREFIX = "/index.php/Home/";
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	private final HttpServer http;
	private final String base;
	private final JsonObject data;
	private final Map<String, JsonObject> factories = new LinkedHashMap<>();
	private final List<JsonObject> infos = new ArrayList<>();
	private final List<JsonObject> platformMessages = new ArrayList<>();

	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, User> usersByPhone = new HashMap<>();
	private final Map<String, User> usersById = new HashMap<>();
	private final Random random = new Random();
	private final List<String[]> leftMessages = new ArrayList<>();

	static class User {
		String id, phone, password, token, loginTime;
		final Set<String> follows = new HashSet<>();
		final boolean[] columns = new boolean[30];
	}

	public BackendServer(int port) throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(HOME.resolve("data.json")), StandardCharsets.UTF_8))
				.getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		long now = System.currentTimeMillis();
		for (JsonElement e : data.getAsJsonArray("factories")) {
			factories.put(e.getAsJsonObject().get("FI_Id").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : data.getAsJsonArray("infos")) {
			JsonObject info = e.getAsJsonObject();
			datePublished(info, "CreateAt", now);
			infos.add(info);
		}
		for (JsonElement e : data.getAsJsonArray("platformMessages")) {
			addPlatformMessage(e.getAsJsonObject());
		}
		http.createContext("/", this::handle);
	}

	/** Starts a server on the port (0: any free one). */
	public static BackendServer start(int port) throws IOException {
		BackendServer server = new BackendServer(port);
		server.http.start();
		log("backend replacement at " + server.url());
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	public String url() {
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	/** The SMS code last issued for the phone, as its log line shows it. */
	public synchronized String smsCodeFor(String phone) {
		return smsCodes.get(phone);
	}

	/** A new platform message, published now unless it says when. */
	public synchronized void addPlatformMessage(JsonObject message) {
		datePublished(message, "M_CreateAt", System.currentTimeMillis());
		message.addProperty("M_Type", "0");
		platformMessages.add(message);
	}

	private static void datePublished(JsonObject item, String key, long now) {
		if (item.has("hoursAgo")) {
			item.addProperty(key, format(new Date(now - item.get("hoursAgo").getAsLong() * 3600_000L)));
		} else if (!item.has(key)) {
			item.addProperty(key, format(new Date(now)));
		}
	}

	private static synchronized String format(Date date) {
		return TIME.format(date);
	}

	private static long parseTime(String text) {
		try {
			synchronized (BackendServer.class) {
				return TIME.parse(text).getTime();
			}
		} catch (Exception e) {
			return 0;
		}
	}

	private static void log(String line) {
		System.out.println("[backend] " + line);
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/img/") || path.startsWith("/app/")) {
				Path file = HOME.resolve("images").resolve(Paths.get(path).getFileName().toString());
				if (!Files.isRegularFile(file)) {
					file = HOME.resolve("images").resolve("app.png");
				}
				String type = file.toString().endsWith(".gif") ? "image/gif" : "image/png";
				send(exchange, 200, type, Files.readAllBytes(file));
				return;
			}
			if (!path.startsWith(PREFIX)) {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String[] parts = path.substring(PREFIX.length()).split("/");
			Map<String, String> params = new HashMap<>();
			for (int i = 2; i + 1 < parts.length; i += 2) {
				params.put(parts[i], parts[i + 1]);
			}
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
			String route = parts.length > 1 ? parts[0] + "/" + parts[1] : parts[0];
			Object answer;
			synchronized (this) {
				answer = route(route, parts, params);
			}
			if (answer == null) {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (answer instanceof String) {
				send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "application/json; charset=utf-8",
						answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			log("error: " + e);
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (Exception e) {
				params.put(key, value);
			}
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A parameter, where "", "null" and absent all mean not given. */
	private static String param(Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null || value.isEmpty() || value.equals("null") ? "" : value.trim();
	}

	private static int number(Map<String, String> params, String key) {
		try {
			return Integer.parseInt(param(params, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JsonObject ok(Object msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("error", "0");
		answer.add("msg", msg instanceof JsonElement ? (JsonElement) msg : new Gson().toJsonTree(msg));
		return answer;
	}

	private static JsonObject fail(String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("error", "1");
		answer.addProperty("msg", msg);
		return answer;
	}

	private Object route(String route, String[] parts, Map<String, String> p) {
		switch (route) {
		case "User/getSmsCode":
			return smsCode(param(p, "username"));
		case "User/reg":
			return register(param(p, "username"), param(p, "password"), param(p, "smscode"));
		case "User/login":
			return login(param(p, "username"), param(p, "password"));
		case "User/resetPass":
			return resetPassword(param(p, "username"), param(p, "smscode"), param(p, "password"));
		case "User/isConcernFactory": {
			User user = usersById.get(param(p, "uid"));
			JsonObject concern = new JsonObject();
			concern.addProperty("concern", user != null && user.follows.contains(param(p, "fid")) ? "1" : "0");
			return ok(concern);
		}
		case "User/UserConcern":
			return toggleFollow(usersById.get(param(p, "uid")), param(p, "fid"));
		case "User/getUserConcern":
			return followed(usersById.get(param(p, "uid")));
		case "User/getOrder":
			return subscriptions(usersById.get(param(p, "uid")));
		case "User/userOrder":
			return toggleSubscription(usersById.get(param(p, "uid")), number(p, "columnId"));
		case "MapInfo/getFactoryPositionAll":
			return ok(factoryList(factories.values()));
		case "MapInfo/getFactoryPositionByAreaAndOtherCondition": {
			List<JsonObject> found = searchFactories(p);
			return found.isEmpty() ? fail("暂无公司相关信息") : ok(factoryList(found));
		}
		case "MapInfo/getCityByPid":
			return cities(param(p, "pid"));
		case "FactoryInfo/getFactoryIntoInfoPageByFid":
			return factoryPage(param(p, "fid"));
		case "FactoryInfo/getMessageInfoOnFactoryPageByFid":
			return factoryMessages(p);
		case "FactoryInfo/postUserMessageToFactory":
			return leaveMessage(usersById.get(param(p, "uid")), param(p, "fid"), param(p, "message"));
		case "Info/getInfoByMultipleReasonSearch":
			return searchInfos(p);
		case "Advertisement/getThreeImgForIndexBanner":
			return ads(11, "banner", 3);
		case "Advertisement/getOneImgForIndexPhoto":
			return ads(11, "photo", 1);
		case "Advertisement/getOneImgForMapPhoto":
			return ads(12, "photo", 1);
		case "Advertisement/getThreeImgForInfoBanner":
			return ads(number(p, "cid"), "banner", 3);
		case "Advertisement/getOneImgForInfoPhoto":
			return ads(number(p, "cid"), "photo", 1);
		case "Index/getFactoryRecommend":
			return recommended();
		case "Message/isNeedRedPointForMessagePage":
			return redPoints(p);
		case "Message/getMessageInfoByIdAndType":
			return messageDetail(param(p, "infoid"));
		case "Message/getQiandongInfo":
			return page(platformNewestFirst(), number(p, "pages"));
		case "Message/getMyOrderInfo":
			return page(subscribedNewestFirst(usersById.get(param(p, "uid"))), number(p, "pages"));
		case "Message/getMyConcernInfo":
			return page(followedNewestFirst(usersById.get(param(p, "uid"))), number(p, "pages"));
		case "Index/indexImage":
			return splashPage(parts.length > 2 ? parts[2] : "11");
		case "Index/indexInfo":
			return html("关于我们", "<p>纺织商贸平台：找工厂、看行情、发信息。</p>");
		case "Index/content":
			return articlePage(param(p, "id"), param(p, "token"));
		case "Index/survey":
			return surveyPage(param(p, "sid"), param(p, "token"));
		case "Index/information":
			return advertPage(param(p, "aid"));
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- users

	private JsonObject smsCode(String phone) {
		if (phone.isEmpty()) {
			return fail("请输入手机号码");
		}
		String code = String.format("%06d", random.nextInt(1_000_000));
		smsCodes.put(phone, code);
		log("SMS code for " + phone + ": " + code);
		return ok("验证码已发送");
	}

	private boolean codeMatches(String phone, String code) {
		return !code.isEmpty() && code.equals(smsCodes.get(phone));
	}

	private JsonObject register(String phone, String password, String code) {
		if (phone.isEmpty() || password.isEmpty()) {
			return fail("手机号和密码不能为空");
		}
		if (usersByPhone.containsKey(phone)) {
			return fail("该手机号已注册");
		}
		if (!codeMatches(phone, code)) {
			return fail("验证码错误");
		}
		smsCodes.remove(phone);
		User user = new User();
		user.id = String.valueOf(usersById.size() + 1);
		user.phone = phone;
		user.password = password;
		usersByPhone.put(phone, user);
		usersById.put(user.id, user);
		return ok(token(user));
	}

	private JsonObject login(String phone, String password) {
		User user = usersByPhone.get(phone);
		if (user == null || !user.password.equals(password)) {
			return fail("用户名或密码错误");
		}
		return ok(token(user));
	}

	private JsonObject token(User user) {
		user.token = UUID.randomUUID().toString().replace("-", "");
		user.loginTime = format(new Date());
		JsonObject token = new JsonObject();
		token.addProperty("U_Id", user.id);
		token.addProperty("U_Token", user.token);
		token.addProperty("U_LoginTime", user.loginTime);
		return token;
	}

	private JsonObject resetPassword(String phone, String code, String password) {
		User user = usersByPhone.get(phone);
		if (user == null) {
			return fail("该手机号未注册");
		}
		if (password.isEmpty()) {
			return fail("请输入新密码");
		}
		if (!codeMatches(phone, code)) {
			return fail("验证码错误");
		}
		smsCodes.remove(phone);
		user.password = password;
		return ok("密码重置成功");
	}

	// ---------------------------------------------------------------- follows and subscriptions

	private JsonObject toggleFollow(User user, String fid) {
		if (user == null) {
			return fail("请先登录");
		}
		if (!factories.containsKey(fid)) {
			return fail("该企业不存在");
		}
		if (user.follows.remove(fid)) {
			return ok("取消关注成功");
		}
		user.follows.add(fid);
		return ok("关注成功");
	}

	private int followers(String fid) {
		int count = factories.get(fid).get("followers").getAsInt();
		for (User user : usersById.values()) {
			if (user.follows.contains(fid)) {
				count++;
			}
		}
		return count;
	}

	private JsonObject followed(User user) {
		JsonArray list = new JsonArray();
		if (user != null) {
			for (JsonObject factory : factories.values()) {
				String fid = factory.get("FI_Id").getAsString();
				if (user.follows.contains(fid)) {
					JsonObject item = factoryItem(factory);
					item.addProperty("ConcernCount", String.valueOf(followers(fid)));
					list.add(item);
				}
			}
		}
		return ok(list);
	}

	private JsonObject subscriptions(User user) {
		if (user == null) {
			return fail("请先登录");
		}
		JsonArray groups = new JsonArray();
		for (int i = 0; i < 10; i++) {
			StringBuilder flags = new StringBuilder();
			for (int k = 0; k < 3; k++) {
				flags.append(k > 0 ? "," : "").append(user.columns[3 * i + k] ? "1" : "0");
			}
			groups.add(flags.toString());
		}
		return ok(groups);
	}

	private JsonObject toggleSubscription(User user, int columnId) {
		if (user == null) {
			return fail("请先登录");
		}
		if (columnId < 11 || columnId > 40) {
			return fail("栏目不存在");
		}
		user.columns[columnId - 11] = !user.columns[columnId - 11];
		return ok(user.columns[columnId - 11] ? "订阅成功" : "取消订阅成功");
	}

	/** The industry group of a code: 0 raw materials (1-14), 1 textiles (15-23), 2 downstream (24-26). */
	private static int industryGroup(int industry) {
		return industry >= 24 ? 2 : industry >= 15 ? 1 : 0;
	}

	/** Whether the code matches the filter: 0 any, a group head (1, 15, 24) its group, else exact. */
	private static boolean industryMatches(int filter, int industry) {
		if (filter == 0) {
			return true;
		}
		if (filter == 1 || filter == 15 || filter == 24) {
			return industryGroup(filter) == industryGroup(industry);
		}
		return filter == industry;
	}

	// ---------------------------------------------------------------- factories and cities

	private JsonObject factoryItem(JsonObject factory) {
		String fid = factory.get("FI_Id").getAsString();
		JsonObject item = new JsonObject();
		item.addProperty("UF_Fid", fid);
		item.addProperty("UF_Fname", factory.get("FI_Name").getAsString());
		item.addProperty("FI_HeadImg", base + "/img/" + factory.get("head").getAsString());
		item.addProperty("FI_Industry", factory.get("FI_Industry").getAsString());
		item.addProperty("FI_Property", factory.get("FI_Property").getAsString());
		item.addProperty("FI_Longitude", factory.get("FI_Longitude").getAsString());
		item.addProperty("FI_Latitude", factory.get("FI_Latitude").getAsString());
		item.addProperty("Count", String.valueOf(followers(fid)));
		int newest = 0;
		for (JsonObject info : infos) {
			if (info.get("fid").getAsString().equals(fid)) {
				newest = Math.max(newest, info.get("Id").getAsInt());
			}
		}
		item.addProperty("maxMid", String.valueOf(newest));
		item.addProperty("isRed", newest > 0 ? "1" : "0");
		return item;
	}

	private JsonObject factoryList(Iterable<JsonObject> list) {
		JsonArray items = new JsonArray();
		for (JsonObject factory : list) {
			items.add(factoryItem(factory));
		}
		JsonObject msg = new JsonObject();
		msg.add("factoryInfo", items);
		return msg;
	}

	/** Whether a city id or province id takes in the city. */
	private boolean inArea(String area, String cityId) {
		if (area.isEmpty() || area.equals("0")) {
			return true;
		}
		if (area.equals(cityId)) {
			return true;
		}
		for (JsonElement e : data.getAsJsonArray("cities")) {
			JsonObject city = e.getAsJsonObject();
			if (city.get("C_Id").getAsString().equals(cityId)) {
				return city.get("C_ParentId").getAsString().equals(area);
			}
		}
		return false;
	}

	private List<JsonObject> searchFactories(Map<String, String> p) {
		String area = param(p, "aid").isEmpty() ? param(p, "Aid") : param(p, "aid");
		String keyword = param(p, "keyword");
		int industry = number(p, "industry");
		int property = number(p, "property");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject factory : factories.values()) {
			if (inArea(area, factory.get("city").getAsString())
					&& (keyword.isEmpty() || factory.get("FI_Name").getAsString().contains(keyword)
							|| factory.get("FI_SimpleName").getAsString().contains(keyword))
					&& industryMatches(industry, factory.get("FI_Industry").getAsInt())
					&& (property == 0 || property == factory.get("FI_Property").getAsInt())) {
				found.add(factory);
			}
		}
		return found;
	}

	private JsonObject cities(String pid) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("cities")) {
			if (e.getAsJsonObject().get("C_ParentId").getAsString().equals(pid)) {
				list.add(e);
			}
		}
		return ok(list);
	}

	private JsonObject factoryPage(String fid) {
		JsonObject factory = factories.get(fid);
		if (factory == null) {
			return fail("该企业不存在");
		}
		JsonObject company = new JsonObject();
		for (String key : factory.keySet()) {
			if (key.startsWith("FI_")) {
				company.addProperty(key, factory.get(key).getAsString());
			}
		}
		company.addProperty("FI_HeadImg", base + "/img/" + factory.get("head").getAsString());
		String banner = factory.get("banner").getAsString();
		company.addProperty("FI_BannerImg", banner.isEmpty() ? "" : base + "/img/" + banner);
		JsonArray list = new JsonArray();
		list.add(company);
		JsonObject msg = new JsonObject();
		msg.add("nav", columnsOf(fid));
		msg.add("factoryInfo", list);
		return ok(msg);
	}

	/** The columns (models) of the factory's own info items, ascending: the tabs of its page. */
	private JsonArray columnsOf(String fid) {
		Set<Integer> models = new TreeSet<>();
		for (JsonObject info : infos) {
			if (info.get("fid").getAsString().equals(fid)) {
				models.add(info.get("model").getAsInt());
			}
		}
		JsonArray nav = new JsonArray();
		for (int model : models) {
			nav.add(model);
		}
		return nav;
	}

	private JsonObject factoryMessages(Map<String, String> p) {
		String fid = param(p, "fid");
		int model = number(p, "model");
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject info : newestFirst(infos)) {
			if (info.get("fid").getAsString().equals(fid) && info.get("model").getAsInt() == model) {
				list.add(message(info));
			}
		}
		return page(list, number(p, "pages"));
	}

	private JsonObject leaveMessage(User user, String fid, String text) {
		if (user == null) {
			return fail("请先登录");
		}
		if (!factories.containsKey(fid)) {
			return fail("该企业不存在");
		}
		if (text.isEmpty()) {
			return fail("请输入留言内容");
		}
		leftMessages.add(new String[] { user.id, fid, text });
		log("message from user " + user.id + " to factory " + fid + ": " + text);
		return ok("留言成功");
	}

	private JsonObject recommended() {
		JsonArray list = new JsonArray();
		for (JsonObject factory : factories.values()) {
			if (factory.get("recommend").getAsBoolean()) {
				JsonObject item = new JsonObject();
				item.addProperty("FI_Id", factory.get("FI_Id").getAsString());
				item.addProperty("FI_HeadImg", base + "/img/" + factory.get("head").getAsString());
				item.addProperty("FI_SimpleName", factory.get("FI_SimpleName").getAsString());
				list.add(item);
			}
		}
		return ok(list);
	}

	// ---------------------------------------------------------------- info items

	private static List<JsonObject> newestFirst(List<JsonObject> items) {
		List<JsonObject> sorted = new ArrayList<>(items);
		sorted.sort(Comparator.comparingLong((JsonObject i) -> parseTime(i.has("CreateAt")
				? i.get("CreateAt").getAsString() : i.get("M_CreateAt").getAsString())).reversed());
		return sorted;
	}

	/** Page n (from 0) of the list; an empty first page is an empty list, a page past the end an error. */
	private static JsonObject page(List<JsonObject> list, int n) {
		int from = n * PAGE_SIZE;
		if (n > 0 && from >= list.size()) {
			return fail("没有更多数据了");
		}
		JsonArray items = new JsonArray();
		for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) {
			items.add(list.get(i));
		}
		return ok(items);
	}

	private boolean timeMatches(int model, int time, String createdAt) {
		if (time == 0) {
			return true;
		}
		long created = parseTime(createdAt);
		if (model == 7) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(created);
			return calendar.get(Calendar.MONTH) + 1 == time;
		}
		long hours = time == 15 ? 12 : time == 14 ? 24 : time == 13 ? 24 * 7 : Long.MAX_VALUE / 3600_000L;
		return System.currentTimeMillis() - created <= hours * 3600_000L;
	}

	private JsonObject searchInfos(Map<String, String> p) {
		int model = number(p, "model");
		int industry = number(p, "industry");
		int time = number(p, "time");
		int type = number(p, "type");
		int job = number(p, "job");
		String area = param(p, "area");
		String keyword = param(p, "keyword").isEmpty() ? param(p, "search") : param(p, "keyword");
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject info : newestFirst(infos)) {
			int itemIndustry = info.get("industry").getAsInt();
			if (info.get("model").getAsInt() == model
					&& industryMatches(industry, itemIndustry)
					&& timeMatches(model, time, info.get("CreateAt").getAsString())
					&& (model == 10 || type == 0 || info.has("type") && info.get("type").getAsInt() == type)
					&& (job == 0 || info.has("job") && info.get("job").getAsInt() == job)
					&& (area.isEmpty() || info.has("area") && inArea(area, info.get("area").getAsString()))
					&& (keyword.isEmpty() || info.get("Title").getAsString().contains(keyword)
							|| info.get("Abstract").getAsString().contains(keyword))) {
				list.add(newsItem(info));
			}
		}
		return page(list, number(p, "pages"));
	}

	private JsonObject newsItem(JsonObject info) {
		JsonObject factory = factories.get(info.get("fid").getAsString());
		JsonObject item = new JsonObject();
		item.addProperty("Id", info.get("Id").getAsString());
		item.addProperty("Title", info.get("Title").getAsString());
		item.addProperty("Abstract", info.get("Abstract").getAsString());
		item.addProperty("Img", base + "/img/" + (info.get("model").getAsInt() == 10 ? "app.png" : "info.png"));
		item.addProperty("SimpleName", factory.get("FI_SimpleName").getAsString());
		item.addProperty("Count", info.get("Count").getAsString());
		item.addProperty("CreateAt", info.get("CreateAt").getAsString());
		item.addProperty("Tel", factory.get("FI_Tel").getAsString());
		item.addProperty("Contacts", factory.get("FI_Contacts").getAsString());
		item.addProperty("Fid", factory.get("FI_Id").getAsString());
		item.addProperty("Url", info.has("Url") ? base + "/" + info.get("Url").getAsString() : "");
		return item;
	}

	/** An info item in the message shape (M_*). */
	private JsonObject message(JsonObject info) {
		JsonObject factory = factories.get(info.get("fid").getAsString());
		JsonObject item = new JsonObject();
		item.addProperty("M_Id", info.get("Id").getAsString());
		item.addProperty("M_Title", info.get("Title").getAsString());
		item.addProperty("M_Abstract", info.get("Abstract").getAsString());
		item.addProperty("M_Img", base + "/img/info.png");
		item.addProperty("M_Fid", factory.get("FI_Id").getAsString());
		item.addProperty("M_Fname", factory.get("FI_SimpleName").getAsString());
		item.addProperty("M_Count", info.get("Count").getAsString());
		item.addProperty("M_InfoId", info.get("Id").getAsString());
		item.addProperty("M_CreateAt", info.get("CreateAt").getAsString());
		item.addProperty("M_Type", info.get("model").getAsString());
		item.addProperty("M_Tel", factory.get("FI_Tel").getAsString());
		item.addProperty("M_userName", factory.get("FI_Contacts").getAsString());
		return item;
	}

	private JsonObject platformMessage(JsonObject source) {
		JsonObject item = new JsonObject();
		String id = source.get("M_InfoId").getAsString();
		item.addProperty("M_Id", id);
		item.addProperty("M_Title", source.get("M_Title").getAsString());
		item.addProperty("M_Abstract", source.get("M_Abstract").getAsString());
		item.addProperty("M_Img", base + "/img/ad1.png");
		item.addProperty("M_Fid", "0");
		item.addProperty("M_Fname", "平台");
		item.addProperty("M_Count", "0");
		item.addProperty("M_InfoId", id);
		item.addProperty("M_CreateAt", source.get("M_CreateAt").getAsString());
		item.addProperty("M_Type", "0");
		return item;
	}

	private List<JsonObject> platformNewestFirst() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject message : newestFirst(platformMessages)) {
			list.add(platformMessage(message));
		}
		return list;
	}

	private List<JsonObject> subscribedNewestFirst(User user) {
		List<JsonObject> list = new ArrayList<>();
		if (user != null) {
			for (JsonObject info : newestFirst(infos)) {
				int column = 3 * (info.get("model").getAsInt() - 1) + industryGroup(info.get("industry").getAsInt());
				if (user.columns[column]) {
					list.add(message(info));
				}
			}
		}
		return list;
	}

	private List<JsonObject> followedNewestFirst(User user) {
		List<JsonObject> list = new ArrayList<>();
		if (user != null) {
			for (JsonObject info : newestFirst(infos)) {
				if (user.follows.contains(info.get("fid").getAsString())) {
					list.add(message(info));
				}
			}
		}
		return list;
	}

	private static JsonArray firstOf(List<JsonObject> list) {
		JsonArray array = new JsonArray();
		if (!list.isEmpty()) {
			array.add(list.get(0));
		}
		return array;
	}

	private static String newer(List<JsonObject> list, String seen) {
		return !list.isEmpty() && !list.get(0).get("M_InfoId").getAsString().equals(seen) ? "1" : "0";
	}

	private JsonObject redPoints(Map<String, String> p) {
		User user = usersById.get(param(p, "uid"));
		List<JsonObject> platform = platformNewestFirst();
		List<JsonObject> subscribed = subscribedNewestFirst(user);
		List<JsonObject> followed = followedNewestFirst(user);
		JsonObject msg = new JsonObject();
		msg.addProperty("qiandong", newer(platform, param(p, "qdlastid")));
		msg.addProperty("order", newer(subscribed, param(p, "orderid")));
		msg.addProperty("concern", newer(followed, param(p, "concernid")));
		msg.add("qiandongInfo", firstOf(platform));
		msg.add("orderInfo", firstOf(subscribed));
		msg.add("concernInfo", firstOf(followed));
		return ok(msg);
	}

	private JsonObject messageDetail(String infoId) {
		for (JsonObject info : infos) {
			if (info.get("Id").getAsString().equals(infoId)) {
				return ok(message(info));
			}
		}
		for (JsonObject message : platformMessages) {
			if (message.get("M_InfoId").getAsString().equals(infoId)) {
				return ok(platformMessage(message));
			}
		}
		return fail("该消息不存在");
	}

	// ---------------------------------------------------------------- adverts

	private List<JsonObject> advertsOf(int cid, String kind) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("ads")) {
			JsonObject ad = e.getAsJsonObject();
			if (ad.get("cid").getAsInt() == cid && ad.get("kind").getAsString().equals(kind)) {
				list.add(ad);
			}
		}
		return list;
	}

	private JsonObject ads(int cid, String kind, int max) {
		JsonArray list = new JsonArray();
		for (JsonObject ad : advertsOf(cid, kind)) {
			if (list.size() < max) {
				JsonObject item = new JsonObject();
				item.addProperty("A_Id", ad.get("A_Id").getAsString());
				item.addProperty("A_Img", base + "/img/" + ad.get("img").getAsString());
				item.addProperty("A_Describe", ad.get("A_Describe").getAsString());
				item.addProperty("A_JumpUrl", ad.get("A_JumpUrl").getAsString());
				list.add(item);
			}
		}
		return ok(list);
	}

	// ---------------------------------------------------------------- pages

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
				+ "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
	}

	private String splashPage(String cid) {
		List<JsonObject> ads = advertsOf(Integer.parseInt(cid.replaceAll("\\D", "0")), "photo");
		String img = ads.isEmpty() ? "" : "<img src=\"" + base + "/img/" + ads.get(0).get("img").getAsString() + "\">";
		return html("纺织商贸平台", img);
	}

	private String articlePage(String id, String token) {
		for (JsonObject info : infos) {
			if (info.get("Id").getAsString().equals(id)) {
				JsonObject factory = factories.get(info.get("fid").getAsString());
				return html(info.get("Title").getAsString(), "<p>" + escape(info.get("Abstract").getAsString())
						+ "</p><p>" + escape(factory.get("FI_Name").getAsString()) + " · " + info.get("CreateAt").getAsString()
						+ "</p>" + (token.isEmpty() ? "" : "<p>已登录</p>"));
			}
		}
		for (JsonObject message : platformMessages) {
			if (message.get("M_InfoId").getAsString().equals(id)) {
				return html(message.get("M_Title").getAsString(), "<p>" + escape(message.get("M_Abstract").getAsString())
						+ "</p><p>平台 · " + message.get("M_CreateAt").getAsString() + "</p>");
			}
		}
		return html("信息不存在", "");
	}

	private String surveyPage(String sid, String token) {
		for (JsonObject info : infos) {
			if (info.get("Id").getAsString().equals(sid)) {
				return html(info.get("Title").getAsString(), "<form><p>" + escape(info.get("Abstract").getAsString())
						+ "</p><label><input type=\"radio\" name=\"a\">满意</label><label><input type=\"radio\" name=\"a\">不满意</label>"
						+ (token.isEmpty() ? "<p>登录后提交</p>" : "<button>提交</button>") + "</form>");
			}
		}
		return html("问卷不存在", "");
	}

	private String advertPage(String aid) {
		for (JsonElement e : data.getAsJsonArray("ads")) {
			JsonObject ad = e.getAsJsonObject();
			if (ad.get("A_Id").getAsString().equals(aid)) {
				return html(ad.get("A_Describe").getAsString(), "<img src=\"" + base + "/img/" + ad.get("img").getAsString() + "\">");
			}
		}
		return html("广告不存在", "");
	}
}
