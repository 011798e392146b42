#!/usr/bin/env python3
"""Stand-in for the pump maker's catalogue server, which can't be had here.

At start it builds the SQLite catalogue from catalogue.sql (beside this file) and serves:
  GET /Home/Index       the catalogue file (Pumps.db)
  GET /Home/getVersion  the text of the catalogue's `version` row
Usage: python3 stubs/catalogue_server.py [port]   (default 3540, on 127.0.0.1)
It prints "ready" once it listens.
"""
import os
import sqlite3
import sys
import tempfile
from http.server import BaseHTTPRequestHandler, HTTPServer


def build_catalogue():
    here = os.path.dirname(os.path.abspath(__file__))
    with open(os.path.join(here, "catalogue.sql")) as f:
        script = f.read()
    path = os.path.join(tempfile.mkdtemp(), "Pumps.db")
    db = sqlite3.connect(path)
    db.executescript(script)
    version = db.execute("SELECT version FROM version").fetchone()[0]
    db.close()
    with open(path, "rb") as f:
        return f.read(), version


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path == "/Home/Index":
            self.answer(catalogue, "application/octet-stream")
        elif self.path == "/Home/getVersion":
            self.answer(version.encode(), "text/plain")
        else:
            self.send_error(404)

    def answer(self, body, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    catalogue, version = build_catalogue()
    server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 3540), Handler)
    print("ready", flush=True)
    server.serve_forever()
