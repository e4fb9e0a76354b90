/*
 * Stand-in for the time-sheet server, which can't be had here: a small working replacement for
 * its discovery, authentication and operator services, on the JDK's HTTP server. It reads the
 * companies, users, customers, projects, tasks and absence types from stubs/data.json, checks
 * credentials, and keeps the bookings it is sent in memory.
 *
 * Run alone: mvn -q test-compile exec:java   (listens on http://localhost:8642/)
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StandInServer {
    public static final int PORT = 8642;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final Gson gson = new Gson();
    private final JsonArray companies;
    private final byte[] logo;
    private final String base;
    private final HttpServer server;
    /** Booked rows, each with the company and user it belongs to. */
    private final List<JsonObject> bookings = new ArrayList<>();
    private int nextCons = 1;
    private int nextRequest = 1;

    public StandInServer(Path dir, int port) throws IOException {
        try (Reader r = Files.newBufferedReader(dir.resolve("data.json"), StandardCharsets.UTF_8)) {
            companies = gson.fromJson(r, JsonObject.class).getAsJsonArray("companies");
        }
        logo = Files.readAllBytes(dir.resolve("logo.png"));
        base = "http://localhost:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new StandInServer(Paths.get(args.length > 0 ? args[0] : "stubs"), PORT).start();
        System.out.println("Stand-in server on http://localhost:" + PORT + "/");
    }

    /** The bookings held for a user, as the operator service lists them. */
    public synchronized List<JsonObject> bookingsOf(String idUser) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : bookings) {
            if (row.get("IDUser").getAsString().equals(idUser)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        if (path.equals("/logo.png")) {
            body = logo;
            type = "image/png";
        } else {
            JsonObject req = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject reply = answer(path, req == null ? new JsonObject() : req);
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        String[] parts = path.split("/");
        String call = parts[parts.length - 1];
        if (path.startsWith("/TimeACTDiscover.svc/webs/")) {
            return call.equals("getcompanylist") ? wrap("getCompanyListResult", pick(companies, "idcompany", "companyName", "companytag", "companydescription"))
                    : call.equals("companydiscover") ? wrap("companydiscoverResult", discover(req)) : null;
        }
        // The authentication and operator services live under /<idcompany>/, as discovery gives them.
        JsonObject company = parts.length == 5 ? find(companies, "idcompany", parts[1]) : null;
        if (company == null) {
            return null;
        }
        if (path.endsWith("/TimeACTAuthenticator.svc/webs/LogIn")) {
            return wrap("LogInResult", logIn(company, req));
        }
        if (!path.contains("/TimeACTOperator.svc/webs/")) {
            return null;
        }
        JsonObject user = userOf(company, req);
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("isValid", "false");
            result.addProperty("friendlyErrorMessage", "Your session is no longer valid: please sign in again.");
            result.addProperty("needNewLogIn", "true");
        } else {
            switch (call) {
                case "getCustomersList": result = pick(company.getAsJsonArray("customers"), "IDCustomer", "IDLegalOffice", "CustomerName"); break;
                case "getProjectsList": result = projects(company, req.get("idlegaloffice").getAsString()); break;
                case "getTasksList": result = tasks(company, req.get("idproject").getAsString()); break;
                case "getActivitiesList": result = items(company.getAsJsonArray("activities")); break;
                case "setCons": result = book(company, user, req); break;
                case "getConsListJ": result = list(user, req.get("syear").getAsInt(), req.get("smonth").getAsInt()); break;
                case "delCons": result = delete(user, req.get("idcons").getAsInt()); break;
                default: return null;
            }
        }
        return wrap(call + "Result", result);
    }

    private JsonObject copy(JsonElement o) {
        return gson.fromJson(o, JsonObject.class);
    }

    private static JsonObject wrap(String key, JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.add(key, result);
        return reply;
    }

    /** The list's entries with only the given keys, as a list result. */
    private static JsonObject pick(JsonArray from, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonElement e : from) {
            JsonObject item = new JsonObject();
            for (String key : keys) {
                item.add(key, e.getAsJsonObject().get(key));
            }
            list.add(item);
        }
        return items(list);
    }

    private JsonObject discover(JsonObject req) {
        JsonObject result = new JsonObject();
        JsonObject company = req.has("idcompany") ? find(companies, "idcompany", req.get("idcompany").getAsString()) : null;
        if (company == null) {
            result.addProperty("isValid", "false");
            result.addProperty("friendlyErrorMessage", "This company is not known.");
            return result;
        }
        result.addProperty("isValid", "true");
        for (String key : new String[]{"idcompany", "companyName", "primarycolor", "secondarycolor"}) {
            result.addProperty(key, company.get(key).getAsString());
        }
        result.addProperty("urllogo", base + "logo.png");
        String services = base + company.get("idcompany").getAsString() + "/";
        result.addProperty("urluthentication", services);
        result.addProperty("urloperation", services);
        return result;
    }

    private JsonObject user(JsonObject company, String userName, String password) {
        for (JsonElement u : company.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("UserName").getAsString().equals(userName) && user.get("Password").getAsString().equals(password)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject logIn(JsonObject company, JsonObject req) {
        JsonObject user = user(company, text(req, "username"), text(req, "password"));
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("isValid", "false");
            result.addProperty("friendlyErrorMessage", "Wrong user name or password.");
            return result;
        }
        for (String key : new String[]{"UserName", "Password", "IDUser", "name", "surname", "eMail", "dailyHours"}) {
            result.addProperty(key, user.get(key).getAsString());
        }
        result.addProperty("isValid", "true");
        result.addProperty("Culture", text(req, "culture"));
        result.addProperty("terminaltype", text(req, "terminaltype"));
        JsonObject authorizations = new JsonObject();
        authorizations.addProperty("isconsenabled", "true");
        result.add("authorizations", authorizations);
        return result;
    }

    /** jsonAuth is the login result as the app writes it back; its credentials must still hold. */
    private JsonObject userOf(JsonObject company, JsonObject req) {
        try {
            JsonObject auth = gson.fromJson(new JsonReader(new StringReader(text(req, "jsonAuth"))), JsonObject.class);
            return auth == null ? null : user(company, text(auth, "UserName"), text(auth, "Password"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject items(JsonArray list) {
        JsonObject result = new JsonObject();
        result.addProperty("isValid", "true");
        result.addProperty("itemcount", String.valueOf(list.size()));
        result.add("items", list);
        return result;
    }

    private JsonObject projects(JsonObject company, String idLegalOffice) {
        JsonArray list = new JsonArray();
        for (JsonElement c : company.getAsJsonArray("customers")) {
            JsonObject customer = c.getAsJsonObject();
            if (customer.get("IDLegalOffice").getAsString().equals(idLegalOffice)) {
                for (JsonElement p : customer.getAsJsonArray("projects")) {
                    JsonObject item = new JsonObject();
                    item.add("IDProject", p.getAsJsonObject().get("IDProject"));
                    item.add("ProjectName", p.getAsJsonObject().get("ProjectName"));
                    item.add("CustomerName", customer.get("CustomerName"));
                    item.add("IDLegalOffice", customer.get("IDLegalOffice"));
                    list.add(item);
                }
            }
        }
        return items(list);
    }

    /** The project with that id, with its customer's name added, or null. */
    private JsonObject project(JsonObject company, String idProject) {
        for (JsonElement c : company.getAsJsonArray("customers")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("projects")) {
                if (p.getAsJsonObject().get("IDProject").getAsString().equals(idProject)) {
                    JsonObject project = copy(p);
                    project.add("CustomerName", c.getAsJsonObject().get("CustomerName"));
                    return project;
                }
            }
        }
        return null;
    }

    private JsonObject tasks(JsonObject company, String idProject) {
        JsonArray list = new JsonArray();
        JsonObject project = project(company, idProject);
        if (project != null) {
            for (JsonElement t : project.getAsJsonArray("tasks")) {
                JsonObject item = copy(t);
                item.add("IDProject", project.get("IDProject"));
                item.add("ProjectName", project.get("ProjectName"));
                list.add(item);
            }
        }
        return items(list);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Books one row a day; a range or an absence is one request that awaits approval. */
    private JsonObject book(JsonObject company, JsonObject user, JsonObject req) {
        JsonObject result = new JsonObject();
        result.addProperty("isValid", "false");
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.of(req.get("syear").getAsInt(), req.get("smonth").getAsInt(), req.get("sday").getAsInt());
            end = LocalDate.of(req.get("eyear").getAsInt(), req.get("emonth").getAsInt(), req.get("eday").getAsInt());
        } catch (DateTimeException | NullPointerException e) {
            return result;
        }
        double hours = req.get("hours").getAsDouble();
        String idActivity = req.get("idactivity").getAsString();
        JsonObject row = new JsonObject();
        if (!idActivity.equals("0")) {
            JsonObject activity = find(company.getAsJsonArray("activities"), "IDActivity", idActivity);
            if (activity == null) {
                return result;
            }
            row.addProperty("IDContractActivity", idActivity);
            row.add("Activity", activity.get("ActivityName"));
        } else {
            JsonObject project = project(company, req.get("idproject").getAsString());
            JsonObject task = project == null ? null : find(project.getAsJsonArray("tasks"), "IDTask", req.get("idtask").getAsString());
            if (task == null) {
                return result;
            }
            row.add("IDProject", project.get("IDProject"));
            row.add("ProjectName", project.get("ProjectName"));
            row.add("CustomerName", project.get("CustomerName"));
            row.add("IDTask", task.get("IDTask"));
            row.add("TaskName", task.get("TaskName"));
        }
        if (end.isBefore(start) || hours <= 0 || hours > 24) {
            return result;
        }
        boolean request = !idActivity.equals("0") || end.isAfter(start);
        row.addProperty("IDRequest", request ? String.valueOf(nextRequest++) : "");
        row.addProperty("iConstStatus", request ? "0" : "1");
        row.addProperty("Hours", BigDecimal.valueOf(hours).stripTrailingZeros().toPlainString());
        row.add("Note", req.get("note"));
        row.add("IDUser", user.get("IDUser"));
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            JsonObject booked = copy(row);
            booked.addProperty("IDConsuntivation", String.valueOf(nextCons++));
            booked.addProperty("Date", day.format(DAY));
            bookings.add(booked);
        }
        result.addProperty("isValid", "true");
        return result;
    }

    private JsonObject list(JsonObject user, int year, int month) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = bookingsOf(user.get("IDUser").getAsString());
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDate.parse(r.get("Date").getAsString(), DAY))
                .thenComparing(r -> r.get("IDConsuntivation").getAsInt()));
        for (JsonObject row : rows) {
            LocalDate day = LocalDate.parse(row.get("Date").getAsString(), DAY);
            if (day.getYear() == year && day.getMonthValue() == month) {
                list.add(row);
            }
        }
        return items(list);
    }

    /** Deletes the row and every row of its request. */
    private JsonObject delete(JsonObject user, int idCons) {
        JsonObject result = new JsonObject();
        JsonObject target = null;
        for (JsonObject row : bookingsOf(user.get("IDUser").getAsString())) {
            if (row.get("IDConsuntivation").getAsInt() == idCons) {
                target = row;
            }
        }
        result.addProperty("isValid", String.valueOf(target != null));
        if (target != null) {
            String request = target.get("IDRequest").getAsString();
            JsonObject doomed = target;
            bookings.removeIf(r -> r == doomed || (!request.isEmpty() && r.get("IDRequest").getAsString().equals(request)));
        }
        return result;
    }
}
