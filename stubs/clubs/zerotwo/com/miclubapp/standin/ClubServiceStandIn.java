package clubs.zerotwo.com.miclubapp.standin;

import clubs.zerotwo.com.miclubapp.managers.SCManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.StreamSupport;

/**
 * A stand-in for the club's web service (club.php), which can't be had: on the JDK's HTTP server
 * (127.0.0.1 only) it does the service's work for the calls the app's client makes. It issues
 * tokens (gettoken) and refuses requests without one, logs members in (getsocio) and gives their
 * info (getinfosocio) encrypted as {@link SCManager} does, answers the other actions from its data
 * (filtered by the request's parameters) and keeps what the posting calls send (answering with it,
 * or with the action's records when it has some). Every reply is the envelope {"status",
 * "message", "data"}, HTTP 200. Data: {"settings": {"Usuario", "Clave",
 * "scKey"}, "members": [{"IDSocio", "Usuario", "Clave", ...}], "actions": {"name": list or object},
 * "postActions": ["name", ...]}.
 */
public class ClubServiceStandIn {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** Request parameters that never filter the records of an action (lower case). */
    private static final Set<String> NOT_FILTERS = Set.of("action", "idclub", "appversion",
            "dispositivo", "tipoapp", "tokenid", "lang", "tokensesion");
    private static final BinaryOperator<String> JOIN = (a, b) -> a + "," + b;
    /** The data a run makes for itself when it is given no data file. */
    public static final String SAMPLE = """
            {"settings": {"Usuario": "YOUR_TOKEN_USER", "Clave": "YOUR_TOKEN_PASSWORD", "scKey": "miclub-sc-key"},
             "members": [{"IDSocio": "1", "IDClub": "1", "Usuario": "ana", "Clave": "secret", "Nombre": "Ana"}],
             "actions": {
               "siteoption": [{"Nombre": "Club de prueba", "Color": "#1B5E20", "LabelLoginHandicap": "Handicap",
                   "Splash": [], "Geo": {"Latitud": "4.6097", "Longitud": "-74.0817"}, "ModulosCentro": [],
                   "ModulosMenu": [{"IDModulo": "1", "Nombre": "Noticias", "Orden": 1, "Tipo": "Noticias"},
                                   {"IDModulo": "2", "Nombre": "Facturas", "Orden": 2, "Tipo": "Facturas"},
                                   {"IDModulo": "3", "Nombre": "Mis juegos de golf", "Orden": 3, "Tipo": "GolfMisJuegos"},
                                   {"IDModulo": "4", "Nombre": "Mis grupos de golf", "Orden": 4, "Tipo": "GolfMisGrupos"},
                                   {"IDModulo": "5", "Nombre": "Nuevo juego de golf", "Orden": 5, "Tipo": "GolfNuevoJuego"}]}]},
             "postActions": ["setcerrarsesion"],
             "golf": {"clubs": [{"IDGolfCourse": "1", "Nombre": "Campo Norte", "Marcas": [{"IDMarca": "1", "Nombre": "Azules", "Slope": 130}]}],
                      "players": [{"IDJugador": "10", "IDSocio": "1", "Nombre": "Ana", "Handicap": "12", "Externo": "N"},
                                  {"IDJugador": "11", "Nombre": "Luis", "Handicap": "8", "Externo": "N"}],
                      "formats": [{"IDFormatoJuego": "1", "Nombre": "Stroke play", "Tipo": "Individual"}],
                      "defaultFormats": [], "groups": [], "games": []}}
            """;

    private final JsonNode root;
    private final SCManager sc = new SCManager();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> postActions = new HashSet<>();
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private final HttpServer server;

    private ClubServiceStandIn(JsonNode root, int port) throws IOException {
        this.root = root;
        sc.setKey(root.path("settings").path("scKey").asText("miclub-sc-key"));
        root.path("postActions").forEach(name -> postActions.add(name.asText()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        GolfStandIn.register(server, root.path("golf"));
        server.start();
    }

    /** Starts the stand-in on the data of the given JSON file; port 0 takes a free one. */
    public static ClubServiceStandIn start(File dataFile, int port) throws IOException {
        return new ClubServiceStandIn(MAPPER.readTree(dataFile), port);
    }

    /** Starts the stand-in on the given JSON data; port 0 takes a free one. */
    public static ClubServiceStandIn start(String dataJson, int port) throws IOException {
        return new ClubServiceStandIn(MAPPER.readTree(dataJson), port);
    }

    /** The service's root URL, to be used as the client's base URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/club.php";
    }

    /** Stops the server at once. */
    public void stop() {
        server.stop(0);
    }

    /** The parameters each posting call of the given action received, oldest first. */
    public List<Map<String, String>> received(String action) {
        return List.copyOf(received.getOrDefault(action, List.of()));
    }

    /** Args: dataFile [port, default 8080]. A missing data file is first written with sample data. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            throw new IllegalArgumentException("usage: ClubServiceStandIn dataFile [port]");
        }
        File file = new File(args[0]);
        if (!file.exists()) {
            MAPPER.writerWithDefaultPrettyPrinter().writeValue(file, MAPPER.readTree(SAMPLE));
            System.out.println("Wrote sample data to " + file);
        }
        System.out.println(start(file, args.length > 1 ? Integer.parseInt(args[1]) : 8080).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        ObjectNode reply;
        try {
            reply = answer("POST".equalsIgnoreCase(exchange.getRequestMethod()), params(exchange));
        } catch (Exception e) {
            reply = reply(false, "Error: " + e, null);
        }
        send(exchange, reply);
    }

    /** Sends the reply as JSON, HTTP 200. */
    static void send(HttpExchange exchange, ObjectNode reply) throws IOException {
        byte[] body = MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private ObjectNode answer(boolean post, Map<String, String> p) throws Exception {
        String action = p.get("action");
        if ("gettoken".equals(action)) {
            JsonNode settings = root.path("settings");
            if (!settings.path("Usuario").asText().equals(p.get("Usuario"))
                    || !settings.path("Clave").asText().equals(p.get("Clave"))) {
                return reply(false, "Unauthorized", null);
            }
            String token = newToken();
            tokens.add(token);
            return reply(true, "OK", MAPPER.createArrayNode().add(MAPPER.createObjectNode().put("Token", token)));
        }
        if (p.get("TokenID") == null || !tokens.contains(p.get("TokenID"))) {
            return reply(false, "Token invalido", null);
        }
        JsonNode actions = root.path("actions");
        if ("getsocio".equals(action) || "getinfosocio".equals(action)) {
            return member("getsocio".equals(action), p.get("data"));
        }
        if (postActions.contains(action) || (post && action != null && !actions.has(action))) {
            received.computeIfAbsent(action, k -> new CopyOnWriteArrayList<>())
                    .add(Collections.unmodifiableMap(p));
            return reply(true, "OK", actions.has(action) ? filter(actions.get(action), p) : MAPPER.valueToTree(p));
        }
        if (action != null && actions.has(action)) {
            return reply(true, "OK", filter(actions.get(action), p));
        }
        return reply(false, "No hay datos para la accion: " + action, null);
    }

    /**
     * Login (getsocio: data is the encrypted JSON {"Usuario", "Clave"}) or member info (getinfosocio:
     * data is the encrypted IDSocio). Answers the member without Clave, encrypted; a login adds a new
     * TokenSesion.
     */
    private ObjectNode member(boolean login, String data) throws Exception {
        String plain;
        JsonNode asked;
        try {
            plain = sc.decnc(data);
            asked = login ? MAPPER.readTree(plain) : null;
        } catch (Exception e) {
            return reply(false, "Datos invalidos", null);
        }
        String key = login ? "Usuario" : "IDSocio";
        String value = login ? asked.path("Usuario").asText(null) : plain;
        ObjectNode member = null;
        for (JsonNode m : root.path("members")) {
            if (member == null && value != null && m.isObject() && value.equals(m.path(key).asText(null))) {
                member = m.deepCopy();
            }
        }
        if (member == null) {
            return reply(false, "Socio no encontrado", null);
        }
        String clave = member.path("Clave").asText(null);
        if (login && (clave == null || !clave.equals(asked.path("Clave").asText(null)))) {
            return reply(false, "Clave incorrecta", null);
        }
        member.remove("Clave");
        if (login) {
            member.put("TokenSesion", newToken());
        }
        return reply(true, "OK", TextNode.valueOf(sc.ednc(MAPPER.writeValueAsString(member))));
    }

    /** Leaves out the records having a request parameter's key (any case) with another value. */
    private static JsonNode filter(JsonNode entry, Map<String, String> p) {
        if (!entry.isArray()) {
            return entry;
        }
        ArrayNode out = MAPPER.createArrayNode();
        StreamSupport.stream(entry.spliterator(), false).filter(record -> keeps(record, p)).forEach(out::add);
        return out;
    }

    private static boolean keeps(JsonNode record, Map<String, String> p) {
        for (Iterator<Map.Entry<String, JsonNode>> it = record.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            JsonNode v = field.getValue();
            for (Map.Entry<String, String> q : p.entrySet()) {
                if (!NOT_FILTERS.contains(q.getKey().toLowerCase(Locale.ROOT))
                        && q.getKey().equalsIgnoreCase(field.getKey())
                        && !(v.isValueNode() ? v.asText() : v.toString()).equals(q.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static ObjectNode reply(boolean status, String message, JsonNode data) {
        return MAPPER.createObjectNode().put("status", status).put("message", message).set("data", data);
    }

    /** A new random token (UUID.randomUUID draws on a SecureRandom). */
    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The query's and the body's parameters (urlencoded or multipart text parts; a file part gives
     * its file name). A repeated name keeps its values joined by commas. In the query a '+' stays a
     * '+', as Spring's URI templates leave it unencoded.
     */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), false, p);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary.find()) {
            // ISO-8859-1 keeps the bytes; each text part is then decoded in its own charset.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                String headers = end < 0 ? "" : part.substring(0, end);
                Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"")
                        .matcher(headers);
                Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    String value = part.substring(end + 4).replaceFirst("\r\n\\z", "");
                    p.merge(name.group(1), file.find() ? file.group(1)
                            : new String(value.getBytes(StandardCharsets.ISO_8859_1), charset(headers)), JOIN);
                }
            }
        } else {
            decodeForm(new String(body, charset(type)), true, p);
        }
        return p;
    }

    private static void decodeForm(String form, boolean plusIsSpace, Map<String, String> p) {
        for (String pair : form == null ? new String[0] : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (!nameValue[0].isEmpty()) {
                String value = nameValue.length > 1 ? nameValue[1] : "";
                p.merge(decode(nameValue[0], plusIsSpace), decode(value, plusIsSpace), JOIN);
            }
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Charset charset(String headers) {
        Matcher m = Pattern.compile("(?i)charset=\"?([\\w.:-]+)").matcher(headers);
        return m.find() && Charset.isSupported(m.group(1)) ? Charset.forName(m.group(1))
                : StandardCharsets.UTF_8;
    }
}
