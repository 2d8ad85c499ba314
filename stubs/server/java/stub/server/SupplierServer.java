/*
 * Stand-in for the supplier back end, which can't be had: a small https server on 127.0.0.1:443
 * that answers /suppliermobile/ for the host names in stubs/hosts. It keeps its
 * state in memory, starting from stubs/server/seed.json, and does the work of each endpoint the
 * app calls on it.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs an HTTPS server whose handler is this same object, created once per JVM by start() and kept
 * under the system property "stub.server", while run() reloads the seed and clears issued keys,
 * auth codes and the wrong-password count. handle() merges query and form-body parameters into one
 * map (a body value replaces a query value of the same name), then chooses the APK, article HTML
 * or JSON reply by path and act/op. It does this while holding this object's monitor, the one
 * run() also takes, so a test holding that object as its lock keeps requests waiting. JSON replies
 * wrap the datas object in code 200, except send_auth_code, which answers unwrapped, and calls
 * without a key that login issued, which get code 400. Lists are sorted newest first on deep
 * copies, so shaping them for a reply leaves the stored state unchanged.
 */
public class SupplierServer implements HttpHandler, Runnable {

	static final String SEED = "stubs/server/seed.json";
	static final String KEYSTORE = "target/stub-server.jks";
	static final int PAGE_SIZE = 10;

	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();
	private JsonObject state;
	private final Map<String, String> keys = new HashMap<>();
	private final Map<String, String> authCodes = new HashMap<>();
	private int wrongPasswords;

	/**
	 * Starts the server once in this JVM (its handle is kept in the system properties, which
	 * every class loader shares) and sets its state back to the seed.
	 */
	public static synchronized void start() throws Exception {
		Runnable reset = (Runnable) System.getProperties().get("stub.server");
		if (reset == null) {
			SupplierServer server = new SupplierServer();
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			https.createContext("/", server);
			https.start();
			reset = server;
			System.getProperties().put("stub.server", reset);
		}
		reset.run();
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			store.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(store, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	// Back to the seed: times given in hours_ago become real times
	@Override
	public synchronized void run() {
		try {
			state = gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), JsonObject.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		long now = System.currentTimeMillis() / 1000;
		for (String list : new String[] {"orders", "notices", "reminds", "finance_messages", "withdrawals"}) {
			for (JsonElement item : state.getAsJsonArray(list)) {
				JsonObject object = item.getAsJsonObject();
				object.addProperty("time", now - object.remove("hours_ago").getAsLong() * 3600);
				object.addProperty("read", false);
			}
		}
		keys.clear();
		authCodes.clear();
		wrongPasswords = 0;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json;charset=UTF-8";
		int status = 200;
		synchronized (this) {
			JsonObject app = state.getAsJsonObject("app");
			if (path.equals("/suppliermobile/apk/supplier" + app.get("version").getAsString() + ".apk")) {
				body = Files.readAllBytes(Paths.get("stubs/server", app.get("apk").getAsString()));
				type = "application/vnd.android.package-archive";
			} else if (path.equals("/suppliermobile/index.php") && "article".equals(params.get("act"))) {
				JsonObject notice = find("notices", "article_id", params.get("article_id"));
				if (notice == null) {
					status = 404;
					body = "<html><body>公告不存在</body></html>".getBytes(StandardCharsets.UTF_8);
				} else {
					body = ("<html><head><meta charset=\"utf-8\"><title>" + text(notice, "article_title") + "</title></head><body><h3>"
							+ text(notice, "article_title") + "</h3><p>" + time(notice) + "</p><p>" + text(notice, "article_content")
							+ "</p></body></html>").getBytes(StandardCharsets.UTF_8);
				}
				type = "text/html;charset=UTF-8";
			} else if (path.equals("/suppliermobile/index.php")) {
				body = gson.toJson(answer(params.get("act") + "/" + params.get("op"), params, exchange))
						.getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				body = new byte[0];
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private JsonObject answer(String call, Map<String, String> params, HttpExchange exchange) {
		JsonObject datas = new JsonObject();
		if (call.startsWith("login/")) {
			return reply(login(params, datas));
		}
		if (call.equals("check_app/check_app_version")) {
			JsonObject app = state.getAsJsonObject("app");
			datas.addProperty("result", true);
			datas.addProperty("version", app.get("version").getAsString());
			datas.addProperty("description", app.get("description").getAsString());
			return reply(datas);
		}
		String key = params.get("key");
		if (key == null || !keys.containsKey(key)) {
			datas.addProperty("result", false);
			datas.addProperty("msg", "请登录");
			datas.addProperty("error", "请登录");
			JsonObject refused = reply(datas);
			refused.addProperty("code", 400);
			return refused;
		}
		switch (call) {
			case "logout/null":
				keys.remove(key);
				return reply(result(datas, true, "退出成功"));
			case "member_order/order_list":
				return reply(orderList(params, datas));
			case "member_order/show_order": {
				JsonObject order = find("orders", "order_sn", params.get("order_sn"));
				JsonArray data = new JsonArray();
				if (order != null) {
					JsonObject detail = orderRow(order);
					detail.addProperty("postroad_info", text(order, "postroad_info"));
					detail.addProperty("payment_code", text(order, "payment_code"));
					detail.add("extend_order_goods", order.get("goods"));
					data.add(detail);
				}
				datas.add("data", data);
				return reply(datas);
			}
			case "member_order/order_state_set": {
				JsonObject order = find("orders", "order_sn", params.get("order_sn"));
				// Only the shipping of a paid order is a move the supplier may make
				if (order != null && "30".equals(params.get("order_state")) && "20".equals(text(order, "order_state"))) {
					order.addProperty("order_state", "30");
					return reply(result(datas, true, "发货成功"));
				}
				return reply(result(datas, false, "订单当前状态不能发货"));
			}
			case "member_message/mb_message_list":
				return reply(messageList(datas));
			case "member_message/message_readids_set": {
				String[][] lists = {{"notice", "notices", "article_id"}, {"order", "reminds", "sm_id"}, {"finance", "finance_messages", "message_id"}};
				for (String[] list : lists) {
					JsonObject message = list[0].equals(params.get("sm_type")) ? find(list[1], list[2], params.get("sm_id")) : null;
					if (message != null) {
						message.addProperty("read", true);
						return reply(result(datas, true, "已读"));
					}
				}
				return reply(result(datas, false, "消息不存在"));
			}
			case "member_message/message_switch_set": {
				String type = params.get("sm_type");
				String value = params.get("value");
				JsonObject switches = state.getAsJsonObject("switches");
				if (!switches.has(String.valueOf(type)) || !("1".equals(value) || "00".equals(value))) {
					return reply(result(datas, false, "设置失败"));
				}
				switches.addProperty(type, "1".equals(value));
				return reply(result(datas, true, "设置成功"));
			}
			case "member_feedback/feedback_add": {
				String feedback = params.get("feedback");
				if (feedback == null || feedback.trim().isEmpty()) {
					return reply(result(datas, false, "反馈内容不能为空"));
				}
				System.out.println("[stub server] feedback: " + feedback);
				return reply(result(datas, true, "提交成功，感谢您的反馈"));
			}
			case "store_order/store_sales_statis":
				return reply(salesStatis(datas));
			case "store_order/deposit_list": {
				JsonArray records = new JsonArray();
				for (JsonElement item : newestFirst("withdrawals")) {
					JsonObject withdrawal = item.getAsJsonObject();
					JsonObject record = new JsonObject();
					record.addProperty("pdc_add_time", String.valueOf(withdrawal.get("time").getAsLong()));
					record.addProperty("pdc_amount", text(withdrawal, "pdc_amount"));
					record.addProperty("pdc_payment_state", text(withdrawal, "pdc_payment_state"));
					records.add(record);
				}
				datas.addProperty("result", true);
				datas.add("msg", records);
				return reply(datas);
			}
			case "member_security/send_auth_code": {
				String code = String.format("%06d", random.nextInt(1000000));
				authCodes.put(key, code);
				// Stands in for the text message to the account's phone
				System.out.println("[stub server] auth code for " + keys.get(key) + ": " + code);
				JsonObject sent = new JsonObject();
				sent.addProperty("code", 200);
				sent.addProperty("result", true);
				sent.addProperty("msg", "验证码已发送");
				return sent;
			}
			case "member_security/auth": {
				String code = authCodes.get(key);
				if ("pd_cash".equals(params.get("type")) && code != null && code.equals(params.get("auth_code"))) {
					authCodes.remove(key);
					datas.addProperty("result", true);
					datas.add("pdc_bank", state.get("bank"));
					return reply(datas);
				}
				return reply(result(datas, false, "验证码错误"));
			}
			case "predeposit/pd_cash_add":
				return reply(cashAdd(params, datas));
			default:
				return reply(result(datas, false, "未知请求"));
		}
	}

	private JsonObject login(Map<String, String> params, JsonObject datas) {
		JsonObject account = state.getAsJsonObject("account");
		if (!text(account, "username").equals(params.get("username"))) {
			return result(datas, false, "用户名不存在");
		}
		if (!text(account, "password").equals(params.get("password"))) {
			wrongPasswords++;
			return result(datas, false, wrongPasswords > 3 ? "密码错误超过3次" : "密码不正确");
		}
		wrongPasswords = 0;
		String key = UUID.randomUUID().toString().replace("-", "");
		keys.put(key, text(account, "member_name"));
		result(datas, true, "登录成功");
		datas.addProperty("key", key);
		for (String field : new String[] {"member_name", "member_truename", "store_name", "business_tel", "store_lable"}) {
			datas.addProperty(field, text(account, field));
		}
		datas.add("seller_limits", account.get("seller_limits"));
		return datas;
	}

	private static final String[][] STATES = {{"10", "待付款"}, {"20", "已支付"}, {"30", "已发货"}, {"40", "已完成"}, {"0", "已取消"}};

	private JsonObject orderList(Map<String, String> params, JsonObject datas) {
		String wanted = params.get("order_state");
		String code = "00".equals(wanted) ? "0" : wanted;
		JsonArray matching = new JsonArray();
		for (JsonElement item : newestFirst("orders")) {
			if ("-1".equals(wanted) || text(item.getAsJsonObject(), "order_state").equals(code)) {
				matching.add(orderRow(item.getAsJsonObject()));
			}
		}
		int page = params.containsKey("nextpage") ? Math.max(1, Integer.parseInt(params.get("nextpage"))) : 1;
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
			data.add(matching.get(i));
		}
		datas.add("data", data);
		datas.addProperty("nextpage", matching.size() > page * PAGE_SIZE ? page + 1 : 0);
		return datas;
	}

	private JsonObject orderRow(JsonObject order) {
		JsonObject row = new JsonObject();
		for (String field : new String[] {"order_id", "order_sn", "receiver", "receiver_mb_phone", "delivery_address", "shipping_fee"}) {
			row.addProperty(field, text(order, field));
		}
		BigDecimal goods = BigDecimal.ZERO;
		for (JsonElement item : order.getAsJsonArray("goods")) {
			goods = goods.add(new BigDecimal(text(item.getAsJsonObject(), "goods_pay_price")));
		}
		row.addProperty("goods_amount", goods.toPlainString());
		row.addProperty("order_amount", goods.add(new BigDecimal(text(order, "shipping_fee"))).toPlainString());
		row.addProperty("pd_amount", "0.00");
		row.addProperty("pay_sn", "P" + text(order, "order_sn"));
		row.addProperty("store_name", text(state.getAsJsonObject("account"), "store_name"));
		row.addProperty("add_time", time(order));
		String label = text(order, "order_state");
		for (String[] known : STATES) {
			if (known[0].equals(label)) {
				label = known[1];
			}
		}
		row.addProperty("order_state", label);
		return row;
	}

	// A message list, newest first, shaped as the app's beans read it
	private JsonArray messages(String list, String timeField, String type, String readField) {
		JsonArray messages = newestFirst(list);
		for (JsonElement item : messages) {
			JsonObject message = item.getAsJsonObject();
			message.addProperty(timeField, time(message));
			message.addProperty("sm_type", type);
			message.add(readField, message.remove("read"));
		}
		return messages;
	}

	private JsonObject messageList(JsonObject datas) {
		JsonArray notices = messages("notices", "article_time", "notice", "article_readids");
		for (JsonElement notice : notices) {
			notice.getAsJsonObject().addProperty("article_url",
					"https://pt.mall.example/suppliermobile/index.php?act=article&op=show&article_id=" + text(notice.getAsJsonObject(), "article_id"));
		}
		JsonArray reminds = messages("reminds", "sm_addtime", "order", "sm_readids");
		JsonArray finance = messages("finance_messages", "message_time", "finance", "sm_readids");
		JsonObject switches = state.getAsJsonObject("switches");
		datas.addProperty("result", true);
		datas.add("supplier_notice", notices);
		datas.add("supplier_order", reminds);
		datas.add("supplier_finance", finance);
		datas.addProperty("noticestate", switches.get("notice").getAsBoolean());
		datas.addProperty("orderstate", switches.get("order").getAsBoolean());
		datas.addProperty("fiancestate", switches.get("finance").getAsBoolean());
		return datas;
	}

	private JsonObject salesStatis(JsonObject datas) {
		long monthAgo = System.currentTimeMillis() / 1000 - 30L * 24 * 3600;
		BigDecimal sales = BigDecimal.ZERO;
		int count = 0;
		int toShip = 0;
		for (JsonElement item : state.getAsJsonArray("orders")) {
			JsonObject order = item.getAsJsonObject();
			String code = text(order, "order_state");
			boolean paid = code.equals("20") || code.equals("30") || code.equals("40");
			if (paid && order.get("time").getAsLong() >= monthAgo) {
				sales = sales.add(new BigDecimal(text(orderRow(order), "order_amount")));
				count++;
			}
			if (code.equals("20")) {
				toShip++;
			}
		}
		datas.addProperty("result", true);
		datas.addProperty("monthly_sales", sales.toPlainString());
		datas.addProperty("total_order_qty", String.valueOf(count));
		datas.addProperty("to_be_shipped", String.valueOf(toShip));
		datas.addProperty("pdc_amount", state.get("balance").getAsString());
		boolean pending = false;
		for (JsonElement item : state.getAsJsonArray("withdrawals")) {
			pending |= "0".equals(text(item.getAsJsonObject(), "pdc_payment_state"));
		}
		datas.addProperty("is_withdrawals", pending ? "1" : "0");
		if (pending) {
			datas.addProperty("withdrawals_desc", "您有一笔提现申请正在处理中，处理完成后才能再次提现。");
		}
		return datas;
	}

	private JsonObject cashAdd(Map<String, String> params, JsonObject datas) {
		BigDecimal amount;
		try {
			amount = new BigDecimal(params.get("pdc_amount"));
		} catch (RuntimeException e) {
			return result(datas, false, "请输入正确的提现金额");
		}
		BigDecimal balance = new BigDecimal(state.get("balance").getAsString());
		if (amount.scale() > 2) {
			return result(datas, false, "请输入正确的提现金额");
		}
		if (amount.signum() <= 0) {
			return result(datas, false, "提现金额必须大于0");
		}
		if (amount.compareTo(balance) > 0) {
			return result(datas, false, "提现金额超出账户余额");
		}
		if (!text(state.getAsJsonObject("account"), "password").equals(params.get("password"))) {
			return result(datas, false, "密码错误，提现失败");
		}
		JsonObject withdrawal = new JsonObject();
		withdrawal.addProperty("pdc_amount", amount.setScale(2).toPlainString());
		withdrawal.addProperty("pdc_payment_state", "0");
		withdrawal.addProperty("pdc_arrived", params.get("pdc_arrived"));
		withdrawal.addProperty("time", System.currentTimeMillis() / 1000);
		state.getAsJsonArray("withdrawals").add(withdrawal);
		state.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
		return result(datas, true, "提现申请已提交，请等待审核");
	}

	private JsonArray newestFirst(String list) {
		JsonArray sorted = state.getAsJsonArray(list).deepCopy();
		sorted.asList().sort((a, b) -> Long.compare(b.getAsJsonObject().get("time").getAsLong(),
				a.getAsJsonObject().get("time").getAsLong()));
		return sorted;
	}

	private JsonObject find(String list, String field, String value) {
		for (JsonElement item : state.getAsJsonArray(list)) {
			if (text(item.getAsJsonObject(), field).equals(value)) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	private static String text(JsonObject object, String field) {
		return object.get(field).getAsString();
	}

	private static String time(JsonObject object) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(object.get("time").getAsLong() * 1000));
	}

	private static JsonObject result(JsonObject datas, boolean result, String msg) {
		datas.addProperty("result", result);
		datas.addProperty("msg", msg);
		return datas;
	}

	private static JsonObject reply(JsonObject datas) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 200);
		reply.add("datas", datas);
		return reply;
	}
}
