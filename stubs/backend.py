"""Stand-in for the app's backend: python3 stubs/backend.py PORT DATAFILE serves ApiClient's GETs
on 127.0.0.1:PORT under /api from DATAFILE, read on every request."""
import json, re, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

KEYS = {"fixtures": "fixtures", "results": "results", "leagues/1": "standings", "seasons": "seasons"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        path = re.fullmatch(r"/api/(.+)\.json", url.path)
        path = path[1] if path else ""
        season = re.fullmatch(r"seasons/([^/]+)/players", path)
        with open(sys.argv[2]) as f:
            data = json.load(f)
        if path == "posts":
            page = int(parse_qs(url.query).get("page", ["1"])[0])
            answer = {"posts": data["posts"][page * 3 - 3:page * 3]}
        elif season:
            answer = {"players": [p for p in data["players"] if str(p["season_id"]) == season[1]]}
        elif path in KEYS:
            answer = {KEYS[path]: data[KEYS[path]]}
        else:
            return self.send_error(404)
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(json.dumps(answer).encode())


server = HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
print("serving on port", sys.argv[1], flush=True)
server.serve_forever()
