package clubs.zerotwo.com.miclubapp.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A stand-in for the club's golf-game service (the app's MiClubService), which can't be had:
 * ClubServiceStandIn registers it on its JDK HTTP server under /golf/, where it does the service's
 * work from the "golf" section of the same data file and keeps what the app changes in memory. The
 * path's last part names the action (/golf/getclubes); every request carries IDClub and IDSocio
 * (the member); POST bodies are urlencoded. Every reply is {"success", "message", "response"},
 * HTTP 200, with the app's data classes' keys. Actions: getclubes and getjugadores (Texto: part of
 * the name, any case), getjugador (the member's own player), setfavorito (IDJugador, Favorito S/N),
 * setjugadorexterno (Nombre, Documento, Correo, Handicap, Celular: gives the player made),
 * getgrupos, setgrupo (Nombre, Participantes as JSON; with IDGrupo it edits that group),
 * eliminargrupo (IDGrupo), getformatosdefecto, getformatos (every format), gethandicapsmarca
 * (Jugadores: [{"IDJugador", "IDMarca"}] gives each one's Handicap on that tee box: the player's
 * handicap x the tee box's Slope / 113, rounded, as a course handicap is worked out; a tee box
 * without a Slope, or none, keeps the player's handicap), setjuego (the game's fields: gives
 * IDJuegoGolf; Grupos and Formatos are kept as the JSON they are), editjuego (IDJuegoGolf and the
 * fields to replace), getmisjuegos (newest first; Fecha yyyy-MM-dd keeps that day's). Data:
 * {"clubs": [{"IDGolfCourse", "Nombre", ..., "Marcas": [{"IDMarca", "Nombre", "Slope"}]}],
 * "players": [{"IDJugador", "Nombre", "NombreClub", "Handicap", "Externo", "IDSocio" for a member's
 * own player}], "favorites": {"IDSocio": ["IDJugador", ...]}, "groups": [{"IDGrupo", "IDSocio",
 * "Nombre", "Participantes": [{"IDJugador", "Nombre", "Handicap"}]}], "defaultFormats": [...],
 * "formats": [{"IDFormatoJuego", "Nombre", "Tipo", "Mostrar...": "S"/"N"}],
 * "games": [{"IDJuegoGolf", "IDSocio", "Fecha", "IDGolfCourse", "NombreCourse", ...}]}.
 */
public class GolfStandIn {

    public static final String PATH = "/golf/";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** Request parameters that are not a game's fields. */
    private static final Set<String> NOT_FIELDS = Set.of("IDClub", "IDSocio", "IDJuegoGolf");
    /** A game's fields that hold JSON. */
    private static final Set<String> JSON_FIELDS = Set.of("Grupos", "Formatos");

    private final ArrayNode clubs;
    private final ArrayNode players;
    private final ArrayNode groups;
    private final ArrayNode games;
    private final JsonNode defaultFormats;
    private final JsonNode formats;
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private int lastId = 1000;

    private GolfStandIn(JsonNode golf) {
        clubs = list(golf, "clubs");
        players = list(golf, "players");
        groups = list(golf, "groups");
        games = list(golf, "games");
        defaultFormats = list(golf, "defaultFormats");
        formats = list(golf, "formats");
        golf.path("favorites").fields().forEachRemaining(member -> member.getValue()
                .forEach(id -> favoritesOf(member.getKey()).add(id.asText())));
    }

    /** Serves the given "golf" data on the server under PATH. */
    public static void register(HttpServer server, JsonNode golf) {
        server.createContext(PATH, new GolfStandIn(golf)::handle);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        ObjectNode reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring(PATH.length()), params(exchange));
        } catch (Exception e) {
            reply = reply(false, "Error: " + e, null);
        }
        byte[] body = MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private ObjectNode answer(String action, Map<String, String> p) throws IOException {
        String member = p.get("IDSocio");
        switch (action) {
            case "getclubes":
                return reply(true, "OK", named(clubs, p.get("Texto")));
            case "getjugadores": {
                ArrayNode found = MAPPER.createArrayNode();
                named(players, p.get("Texto")).forEach(player -> found.add(marked(player, member)));
                return reply(true, "OK", found);
            }
            case "getjugador":
                for (JsonNode player : players) {
                    if (player.path("IDSocio").asText().equals(member)) {
                        return reply(true, "OK", marked(player, member));
                    }
                }
                return reply(false, "El socio no tiene jugador", null);
            case "setfavorito":
                if ("S".equalsIgnoreCase(p.get("Favorito"))) {
                    favoritesOf(member).add(p.get("IDJugador"));
                } else {
                    favoritesOf(member).remove(p.get("IDJugador"));
                }
                return reply(true, "OK", null);
            case "setjugadorexterno": {
                ObjectNode player = MAPPER.createObjectNode().put("IDJugador", newId()).put("Nombre", p.get("Nombre"))
                        .put("Documento", p.get("Documento")).put("Correo", p.get("Correo"))
                        .put("Handicap", p.get("Handicap")).put("Celular", p.get("Celular")).put("Externo", "S");
                players.add(player);
                return reply(true, "OK", marked(player, member));
            }
            case "getgrupos": {
                ArrayNode own = MAPPER.createArrayNode();
                groups.forEach(group -> {
                    if (group.path("IDSocio").asText().equals(member)) {
                        own.add(group);
                    }
                });
                return reply(true, "OK", own);
            }
            case "setgrupo": {
                ObjectNode group = p.get("IDGrupo") == null ? groups.addObject().put("IDGrupo", newId()).put("IDSocio", member)
                        : (ObjectNode) own(groups, "IDGrupo", p.get("IDGrupo"), member);
                if (group == null) {
                    return reply(false, "Grupo no encontrado", null);
                }
                group.put("Nombre", p.get("Nombre")).set("Participantes", MAPPER.readTree(p.get("Participantes")));
                return reply(true, "OK", group);
            }
            case "eliminargrupo": {
                JsonNode group = own(groups, "IDGrupo", p.get("IDGrupo"), member);
                for (Iterator<JsonNode> it = groups.elements(); it.hasNext(); ) {
                    if (it.next() == group) {
                        it.remove();
                        return reply(true, "OK", null);
                    }
                }
                return reply(false, "Grupo no encontrado", null);
            }
            case "getformatosdefecto":
                return reply(true, "OK", defaultFormats);
            case "getformatos":
                return reply(true, "OK", formats);
            case "gethandicapsmarca": {
                ArrayNode handicaps = MAPPER.createArrayNode();
                for (JsonNode asked : MAPPER.readTree(p.get("Jugadores"))) {
                    JsonNode player = own(players, "IDJugador", asked.path("IDJugador").asText(), null);
                    JsonNode slope = teeBox(asked.path("IDMarca").asText()).path("Slope");
                    int handicap = player == null ? 0 : player.path("Handicap").asInt();
                    handicaps.addObject().put("IDJugador", asked.path("IDJugador").asText())
                            .put("Handicap", slope.isMissingNode() ? handicap : Math.round(handicap * slope.asDouble() / 113));
                }
                return reply(true, "OK", handicaps);
            }
            case "setjuego": {
                ObjectNode game = games.addObject().put("IDJuegoGolf", newId()).put("IDSocio", member)
                        .put("Fecha", LocalDate.now().toString()).put("PuntajeGeneral", "");
                setFields(game, p);
                return reply(true, "OK", game);
            }
            case "editjuego": {
                ObjectNode game = (ObjectNode) own(games, "IDJuegoGolf", p.get("IDJuegoGolf"), member);
                if (game == null) {
                    return reply(false, "Juego no encontrado", null);
                }
                setFields(game, p);
                return reply(true, "OK", game);
            }
            case "getmisjuegos": {
                List<JsonNode> own = new ArrayList<>();
                String date = p.get("Fecha");
                games.forEach(game -> {
                    if (game.path("IDSocio").asText().equals(member)
                            && (date == null || game.path("Fecha").asText().startsWith(date))) {
                        own.add(game);
                    }
                });
                own.sort((a, b) -> b.path("Fecha").asText().compareTo(a.path("Fecha").asText()));
                return reply(true, "OK", MAPPER.valueToTree(own));
            }
            default:
                return reply(false, "Accion desconocida: " + action, null);
        }
    }

    /** The game's fields as posted; IDGolfCourse also names the course. */
    private void setFields(ObjectNode game, Map<String, String> p) throws IOException {
        p.forEach((name, value) -> {
            if (!NOT_FIELDS.contains(name)) {
                game.put(name, value);
            }
        });
        for (String name : JSON_FIELDS) {
            if (p.containsKey(name)) {
                game.set(name, MAPPER.readTree(p.get(name)));
            }
        }
        JsonNode course = own(clubs, "IDGolfCourse", p.get("IDGolfCourse"), null);
        if (course != null) {
            game.put("NombreCourse", course.path("Nombre").asText());
        }
    }

    /** The tee box of the id, on any course; a missing node when there is none. */
    private JsonNode teeBox(String id) {
        for (JsonNode club : clubs) {
            for (JsonNode teeBox : club.path("Marcas")) {
                if (teeBox.path("IDMarca").asText().equals(id)) {
                    return teeBox;
                }
            }
        }
        return MAPPER.missingNode();
    }

    /** The records whose Nombre holds the text (any case); all of them for no text. */
    private static ArrayNode named(ArrayNode records, String text) {
        String part = text == null ? "" : text.toLowerCase(Locale.ROOT);
        ArrayNode out = MAPPER.createArrayNode();
        records.forEach(record -> {
            if (record.path("Nombre").asText().toLowerCase(Locale.ROOT).contains(part)) {
                out.add(record);
            }
        });
        return out;
    }

    /** The record with the id, of the member when one is given; null when there is none. */
    private static JsonNode own(ArrayNode records, String key, String id, String member) {
        for (JsonNode record : records) {
            if (record.path(key).asText().equals(id)
                    && (member == null || record.path("IDSocio").asText().equals(member))) {
                return record;
            }
        }
        return null;
    }

    /** A copy of the player with the member's favourite mark. */
    private ObjectNode marked(JsonNode player, String member) {
        return player.<ObjectNode>deepCopy().put("Favorito",
                favoritesOf(member).contains(player.path("IDJugador").asText()) ? "S" : "N");
    }

    private Set<String> favoritesOf(String member) {
        return favorites.computeIfAbsent(String.valueOf(member), k -> new HashSet<>());
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static ArrayNode list(JsonNode golf, String name) {
        return golf.path(name).isArray() ? ((ArrayNode) golf.get(name)).deepCopy() : MAPPER.createArrayNode();
    }

    private static ObjectNode reply(boolean success, String message, JsonNode response) {
        return MAPPER.createObjectNode().put("success", success).put("message", message).set("response", response);
    }

    /** The query's and the urlencoded body's parameters. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), p);
        decodeForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void decodeForm(String form, Map<String, String> p) {
        for (String pair : form == null ? new String[0] : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (!nameValue[0].isEmpty()) {
                p.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
            }
        }
    }
}
