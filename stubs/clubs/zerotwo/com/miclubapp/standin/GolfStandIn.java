package clubs.zerotwo.com.miclubapp.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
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
 * fields to replace), getmisjuegos (newest first; Fecha yyyy-MM-dd keeps that day's), getjuego
 * (IDJuegoGolf: the game to play, see played) and setgolpes (IDJuegoGolf, Golpes: the JSON list of
 * {"Hoyo", "IDJugador", "NumeroGolpes"}; each replaces that player's strokes in that hole, a blank
 * NumeroGolpes leaving the hole without strokes; the game's PuntajeGeneral becomes the strokes of
 * the member's own player summed, "" without any). Data:
 * {"clubs": [{"IDGolfCourse", "Nombre", ..., "Marcas": [{"IDMarca", "Nombre", "Slope"}],
 * "Par": [the PAR of holes 1 to 18]}],
 * "players": [{"IDJugador", "Nombre", "NombreClub", "Handicap", "Externo", "IDSocio" for a member's
 * own player}], "favorites": {"IDSocio": ["IDJugador", ...]}, "groups": [{"IDGrupo", "IDSocio",
 * "Nombre", "Participantes": [{"IDJugador", "Nombre", "Handicap"}]}], "defaultFormats": [...],
 * "formats": [{"IDFormatoJuego", "Nombre", "Tipo", "Mostrar...": "S"/"N"}],
 * "games": [{"IDJuegoGolf", "IDSocio", "Fecha", "IDGolfCourse", "NombreCourse", ..., the posted
 * fields "Hoyos", "Grupos", "Formatos" (as JSON or as its text), "Golpes"}]}. A format's name is
 * that of any record of the section with its IDFormatoJuego and a "Nombre".
 */
public class GolfStandIn {

    public static final String PATH = "/golf/";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** Request parameters that are not a game's fields. */
    private static final Set<String> NOT_FIELDS = Set.of("IDClub", "IDSocio", "IDJuegoGolf");
    /** The parts of the round a result sums: holes 1-9, 10-18 and all. */
    private static final List<String> HALVES = List.of("Hoyos1_9", "Hoyos10_18", "Total");
    private static final String GREEN = "#2E7D32";
    private static final String RED = "#C62828";
    /** A game's fields that hold JSON. */
    private static final Set<String> JSON_FIELDS = Set.of("Grupos", "Formatos");

    private final ArrayNode clubs;
    private final ArrayNode players;
    private final ArrayNode groups;
    private final ArrayNode games;
    private final JsonNode defaultFormats;
    private final JsonNode formats;
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final Map<String, String> formatNames = new HashMap<>();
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
        golf.findParents("IDFormatoJuego").forEach(format -> {
            if (format.has("Nombre")) {
                formatNames.put(format.path("IDFormatoJuego").asText(), format.path("Nombre").asText());
            }
        });
    }

    /** Serves the given "golf" data on the server under PATH. */
    public static void register(HttpServer server, JsonNode golf) {
        server.createContext(PATH, new GolfStandIn(golf)::handle);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        ObjectNode reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring(PATH.length()), ClubServiceStandIn.params(exchange));
        } catch (Exception e) {
            reply = reply(false, "Error: " + e, null);
        }
        ClubServiceStandIn.send(exchange, reply);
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
            case "getjuego": {
                JsonNode game = own(games, "IDJuegoGolf", p.get("IDJuegoGolf"), member);
                return game == null ? reply(false, "Juego no encontrado", null) : reply(true, "OK", played(game));
            }
            case "setgolpes": {
                ObjectNode game = (ObjectNode) own(games, "IDJuegoGolf", p.get("IDJuegoGolf"), member);
                if (game == null) {
                    return reply(false, "Juego no encontrado", null);
                }
                ArrayNode kept = game.has("Golpes") ? (ArrayNode) game.get("Golpes") : game.putArray("Golpes");
                for (JsonNode score : MAPPER.readTree(p.get("Golpes"))) {
                    for (Iterator<JsonNode> it = kept.elements(); it.hasNext(); ) {
                        JsonNode old = it.next();
                        if (old.path("Hoyo").equals(score.path("Hoyo")) && old.path("IDJugador").equals(score.path("IDJugador"))) {
                            it.remove();
                        }
                    }
                    if (!score.path("NumeroGolpes").asText().isBlank()) {
                        kept.add(score);
                    }
                }
                game.put("PuntajeGeneral", generalScore(kept, member));
                return reply(true, "OK", null);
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

    /**
     * The game with what the results screen takes: "HoyosJuego", the holes of its range ("1-18",
     * "1-9", "10-18") as {"idHole", "PAR"} from its course's Par (0 without one); "Grupos" with each player's
     * Nombre; "Golpes", the strokes kept; and "Resultados", a result card for each of its formats,
     * in their order (see result).
     */
    private ObjectNode played(JsonNode game) throws IOException {
        ObjectNode out = game.deepCopy();
        String[] range = game.path("Hoyos").asText("1-18").split("-");
        JsonNode course = own(clubs, "IDGolfCourse", game.path("IDGolfCourse").asText(), null);
        JsonNode par = course == null ? MAPPER.missingNode() : course.path("Par");
        Map<String, Integer> pars = new HashMap<>();
        ArrayNode holes = out.putArray("HoyosJuego");
        for (int hole = Integer.parseInt(range[0]); hole <= Integer.parseInt(range[1]); hole++) {
            pars.put(String.valueOf(hole), par.path(hole - 1).asInt());
            holes.addObject().put("idHole", String.valueOf(hole)).put("PAR", par.path(hole - 1).asInt());
        }
        JsonNode groups = tree(game, "Grupos").deepCopy();
        groups.forEach(group -> group.path("Jugadores").forEach(player ->
                ((ObjectNode) player).put("Nombre", nameOf(player.path("IDJugador").asText()))));
        out.set("Grupos", groups);
        Map<String, Map<String, Integer>> strokes = strokes(game.path("Golpes"));
        ArrayNode results = out.putArray("Resultados");
        for (JsonNode format : tree(game, "Formatos")) {
            results.add(result(format, strokes, pars));
        }
        return out;
    }

    /**
     * A format's result card: "Titulo" its name. A versus format (IDJugador1 and IDJugador2) also
     * gets "Subtitulo" (the two names) and, by its flags, the blocks on the strokes kept:
     * - medal (JuegoPorGolpesMedal S): a row a player with the strokes summed in holes 1-9, 10-18
     *   and in total, each green where fewer than the other player's and red where more; the holes
     *   played and the score against their PAR ("E", "+2", "-1": red over, green under);
     * - match (JuegoPorHoyosMatch S): in holes 1-9, 10-18 and in total, the holes won by each
     *   player (fewer strokes in a hole both played) and the shape from player 1's side: "arriba"
     *   when player 1 won more, "abajo" when fewer, "ninguno" when as many.
     */
    private ObjectNode result(JsonNode format, Map<String, Map<String, Integer>> strokes, Map<String, Integer> pars) {
        String id1 = format.path("IDJugador1").asText();
        String id2 = format.path("IDJugador2").asText();
        ObjectNode card = MAPPER.createObjectNode().put("Titulo", formatNames.get(format.path("IDFormatoJuego").asText()));
        if (id1.isEmpty() || id2.isEmpty()) {
            return card;
        }
        card.put("Subtitulo", nameOf(id1) + " vs " + nameOf(id2));
        Map<String, Integer> one = strokes.getOrDefault(id1, Map.of());
        Map<String, Integer> two = strokes.getOrDefault(id2, Map.of());
        if ("S".equalsIgnoreCase(format.path("JuegoPorGolpesMedal").asText())) {
            ObjectNode medal = card.putObject("GolpesMedal");
            medal.set("Jugador1", medal(nameOf(id1), one, two, pars));
            medal.set("Jugador2", medal(nameOf(id2), two, one, pars));
        }
        if ("S".equalsIgnoreCase(format.path("JuegoPorHoyosMatch").asText())) {
            ObjectNode match = card.putObject("HoyosMatch").put("NombreJugador1", nameOf(id1)).put("NombreJugador2", nameOf(id2));
            for (String part : HALVES) {
                int won1 = 0;
                int won2 = 0;
                for (int hole = first(part); hole <= last(part); hole++) {
                    Integer s1 = one.get(String.valueOf(hole));
                    Integer s2 = two.get(String.valueOf(hole));
                    if (s1 != null && s2 != null) {
                        won1 += s1 < s2 ? 1 : 0;
                        won2 += s2 < s1 ? 1 : 0;
                    }
                }
                match.put(part + "Jugador1", String.valueOf(won1)).put(part + "Jugador2", String.valueOf(won2))
                        .put(part + "Forma", won1 > won2 ? "arriba" : won1 < won2 ? "abajo" : "ninguno");
            }
        }
        return card;
    }

    /** A player's medal row, against the other player's strokes. */
    private ObjectNode medal(String name, Map<String, Integer> own, Map<String, Integer> other, Map<String, Integer> pars) {
        ObjectNode row = MAPPER.createObjectNode().put("Nombre", name);
        for (String part : HALVES) {
            int mine = sum(own, part);
            int theirs = sum(other, part);
            row.put(part, String.valueOf(mine));
            if (mine != theirs) {
                row.put(part + "Color", mine < theirs ? GREEN : RED);
            }
        }
        int toPar = own.entrySet().stream().mapToInt(e -> e.getValue() - pars.getOrDefault(e.getKey(), 0)).sum();
        row.put("HoyosJugados", String.valueOf(own.size()))
                .put("Score", toPar == 0 ? "E" : toPar > 0 ? "+" + toPar : String.valueOf(toPar));
        if (toPar != 0) {
            row.put("ScoreColor", toPar > 0 ? RED : GREEN);
        }
        return row;
    }

    /** The strokes kept, by player and then by hole. */
    private static Map<String, Map<String, Integer>> strokes(JsonNode kept) {
        Map<String, Map<String, Integer>> strokes = new HashMap<>();
        kept.forEach(score -> strokes.computeIfAbsent(score.path("IDJugador").asText(), k -> new HashMap<>())
                .put(score.path("Hoyo").asText(), score.path("NumeroGolpes").asInt()));
        return strokes;
    }

    /** The strokes kept for the member's own player, summed; "" when none are kept. */
    private String generalScore(JsonNode kept, String member) {
        JsonNode player = own(players, "IDSocio", member, null);
        Map<String, Integer> own = player == null ? null : strokes(kept).get(player.path("IDJugador").asText());
        return own == null ? "" : String.valueOf(sum(own, "Total"));
    }

    private static int sum(Map<String, Integer> strokes, String part) {
        int sum = 0;
        for (int hole = first(part); hole <= last(part); hole++) {
            sum += strokes.getOrDefault(String.valueOf(hole), 0);
        }
        return sum;
    }

    private static int first(String part) {
        return part.equals("Hoyos10_18") ? 10 : 1;
    }

    private static int last(String part) {
        return part.equals("Hoyos1_9") ? 9 : 18;
    }

    private String nameOf(String idPlayer) {
        JsonNode player = own(players, "IDJugador", idPlayer, null);
        return player == null ? "" : player.path("Nombre").asText();
    }

    /** The game's field, posted as JSON text or written as JSON in the data file. */
    private static JsonNode tree(JsonNode game, String field) throws IOException {
        JsonNode value = game.path(field);
        return value.isTextual() ? MAPPER.readTree(value.asText()) : value;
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
}
