#!/usr/bin/env python3
"""Stand-in for the app's backend: the REST API under wp-json/ressid/v1/ that the app calls through
Retrofit (users, otp, app-config, payments, user-roles, devices). It runs on this machine, keeps its
data in a JSON file and computes each answer from the request and that data. The payment gateway
behind the backend is a billing service and is not rebuilt: every payment stays unpaid.

    python3 stubs/server/server.py [--port N] [--data FILE] [--config FILE]

Host and port default to the app's setting backend_base_url (src/main/res/values/settings.xml).
"""
import argparse
import datetime
import json
import os
import re
import secrets
import threading
import traceback
import xml.etree.ElementTree as ElementTree
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SETTINGS = os.path.join(HERE, '..', '..', 'src', 'main', 'res', 'values', 'settings.xml')
PREFIX = '/wp-json/ressid/v1/'
USER_FIELDS = ('first_name', 'last_name', 'phone', 'current_subscription', 'affiliate_id',
               'used_affiliate_id', 'expiration_date', 'last_login')
PAYMENT_FIELDS = ('ID', 'ressid_id', 'mobile', 'nat_code', 'description', 'gateway', 'amount',
                  'subscription', 'track_id', 'status')


class ApiError(Exception):
    """Answered as a WordPress REST error: {code, message, data: {status}}."""

    def __init__(self, status, code, message, **extra):
        super().__init__(message)
        self.status, self.body = status, {'code': code, 'message': message, 'data': {'status': status}, **extra}


def now():
    return datetime.datetime.now(datetime.timezone.utc)


class Backend:
    def __init__(self, data_path, config_path):
        self.data_path, self.config_path = data_path, config_path
        self.lock = threading.Lock()
        self.data = {'users': {}, 'otps': {}, 'payments': {}, 'user_roles': {}, 'devices': {}, 'next_payment_id': 1}
        if os.path.exists(data_path):
            with open(data_path, encoding='utf-8') as f:
                self.data.update(json.load(f))

    def save(self):
        tmp = self.data_path + '.tmp'
        with open(tmp, 'w', encoding='utf-8') as f:
            json.dump(self.data, f, ensure_ascii=False, indent=1)
        os.replace(tmp, self.data_path)

    def user(self, user_id):
        found = self.data['users'].get(user_id)
        if found is None:
            raise ApiError(404, 'user_not_found', 'No user with id %s' % user_id)
        return found

    @staticmethod
    def user_out(user):
        return {'id': int(user['id']), **{k: user.get(k) for k in USER_FIELDS}}

    # users
    def list_users(self, host, body):
        return 200, [self.user_out(u) for u in sorted(self.data['users'].values(), key=lambda u: int(u['id']))]

    def get_user(self, host, body, user_id):
        # One id answers with a list: a backend may hold several rows for one user.
        return 200, [self.user_out(self.user(user_id))]

    def create_user(self, host, body):
        user_id = str(body.get('ressid_id') or '')
        if not user_id.isdigit() or int(user_id) <= 0:
            raise ApiError(400, 'invalid_ressid_id', 'ressid_id must be a positive number')
        if user_id in self.data['users']:
            raise ApiError(409, 'user_exists', 'User %s already exists' % user_id)
        user = {k: body.get(k) for k in USER_FIELDS + ('password',)}
        user['id'] = user_id
        user['first_name'] = user['first_name'] or ''
        user['last_name'] = user['last_name'] or ''
        user['phone'] = user['phone'] or ''
        user['current_subscription'] = user['current_subscription'] or 'FREE'
        # A user without an invite code of its own gets one made from its id.
        user['affiliate_id'] = user['affiliate_id'] or 'R%X' % int(user_id)
        user['expiration_date'] = user['expiration_date'] or now().strftime('%Y-%m-%d')
        user['last_login'] = user['last_login'] or now().strftime('%Y-%m-%d %H:%M:%S')
        self.data['users'][user_id] = user
        return 201, self.user_out(user)

    def update_profile(self, host, body, user_id):
        user = self.user(user_id)
        for key in ('first_name', 'last_name', 'email'):
            if key in body:
                user[key] = body[key]
        return 200, self.user_out(user)

    def apply_affiliate(self, host, body, user_id):
        user = self.user(user_id)
        code = (body.get('used_affiliate_id') or '').strip()
        owner = next((u for u in self.data['users'].values() if u.get('affiliate_id') == code), None)
        if owner is None:
            raise ApiError(404, 'affiliate_not_found', 'No user has the invite code "%s"' % code)
        if owner['id'] == user['id']:
            raise ApiError(400, 'own_affiliate', 'A user cannot apply its own invite code')
        if user.get('used_affiliate_id'):
            raise ApiError(409, 'affiliate_used', 'User %s already applied an invite code' % user_id)
        user['used_affiliate_id'] = code
        # The invite's gift to both sides (as the app tells them): 14 days of the gold plan, added to a paid period
        # that is still running.
        for side in (user, owner):
            running = side['current_subscription'] != 'FREE' and side['expiration_date'] > now().strftime('%Y-%m-%d')
            start = datetime.date.fromisoformat(side['expiration_date']) if running else now().date()
            side['current_subscription'] = side['current_subscription'] if running else 'GOLD1'
            side['expiration_date'] = (start + datetime.timedelta(days=14)).isoformat()
        return 200, self.user_out(user)

    def delete_user(self, host, body, user_id):
        self.user(user_id)
        del self.data['users'][user_id]
        return 200, {'deleted': True, 'id': int(user_id)}

    # otp: the client gets the code back and compares what the user types with it.
    def send_otp(self, host, body):
        to = str(body.get('to') or '').strip()
        if not re.fullmatch(r'\+?\d{10,14}', to):
            raise ApiError(400, 'invalid_phone', 'to must be a phone number')
        code = '%04d' % secrets.randbelow(10000)
        self.data['otps'][to] = {'code': code, 'sent_at': now().isoformat()}
        print('OTP for %s: %s' % (to, code), flush=True)
        return 200, {'code': code}

    # app-config: organizations and message filters from the config data file.
    def app_config(self, host, body):
        with open(self.config_path, encoding='utf-8') as f:
            config = json.load(f)
        generated = datetime.datetime.fromtimestamp(os.path.getmtime(self.config_path), datetime.timezone.utc)
        return 200, {
            'configVersion': config['configVersion'],
            'generatedAt': generated.strftime('%Y-%m-%dT%H:%M:%SZ'),
            'tables': {'organizations': config['organizations'], 'messageFilters': config['messageFilters']},
        }

    # payments
    def payment(self, track_id):
        found = self.data['payments'].get(track_id)
        if found is None:
            raise ApiError(404, 'payment_not_found', 'No payment with track_id %s' % track_id)
        return found

    def request_payment(self, host, body):
        ressid_id = str(body.get('ressid_id') or '')
        subscription = str(body.get('subscription') or '')
        if not ressid_id or not subscription:
            raise ApiError(400, 'invalid_payment', 'ressid_id and subscription are required', success=False)
        track_id = str(body.get('track_id') or '')
        existing = self.data['payments'].get(track_id)
        if existing is not None and existing['ressid_id'] != ressid_id:
            raise ApiError(409, 'track_id_taken', 'track_id %s belongs to another payment' % track_id, success=False)
        # A repeated request for the same track_id (a retried sync) answers with the same payment.
        payment = existing
        if payment is None:
            while not track_id or track_id in self.data['payments']:
                track_id = str(secrets.randbelow(9 * 10 ** 9) + 10 ** 9)
            payment_id = str(self.data['next_payment_id'])
            self.data['next_payment_id'] += 1
            payment = {'ID': payment_id, 'ressid_id': ressid_id, 'mobile': str(body.get('mobile') or ''),
                       'nat_code': '', 'description': str(body.get('description') or ''),
                       'gateway': str(body.get('gateway') or 'zibal'), 'amount': '0',
                       'subscription': subscription, 'track_id': track_id, 'status': 'unpaid',
                       'requested_at': now().isoformat()}
            self.data['payments'][track_id] = payment
        return 200, {'success': True, 'payment_id': payment['ID'], 'ressid_id': ressid_id, 'track_id': payment['track_id'],
                     'payment_link': 'http://%s%spayments/pay/%s' % (host, PREFIX, payment['track_id'])}

    def gateway_check(self, payment):
        # The gateway is billing, which is not rebuilt here: it never reports a payment as paid.
        payment['status'] = 'unpaid'
        payment['checked_at'] = now().isoformat()
        return {k: payment[k] for k in PAYMENT_FIELDS}

    def verify_payment(self, host, body):
        payment = self.payment(str(body.get('track_id') or ''))
        if payment['ID'] != str(body.get('payment_id') or ''):
            raise ApiError(404, 'payment_not_found', 'payment_id does not match track_id')
        answer = self.gateway_check(payment)
        raise ApiError(402, 'payment_unpaid', 'The gateway reports this payment as unpaid', payment=answer)

    def payment_by_track(self, host, body, track_id):
        return 200, self.gateway_check(self.payment(track_id))

    def payment_page(self, host, body, track_id):
        payment = self.payment(track_id)
        return 200, 'Payment %s (%s): the stand-in gateway takes no payments; it stays %s.\n' % (
            track_id, payment['subscription'], payment['status'])

    # user-roles: each user's rule backup, stored as the JSON document the app uploads.
    def get_user_roles(self, host, body, user_id):
        backup = self.data['user_roles'].get(user_id)
        if backup is None:
            raise ApiError(404, 'backup_not_found', 'No backup for user %s' % user_id)
        return 200, backup['document']

    def put_user_roles(self, host, body, user_id):
        self.data['user_roles'][user_id] = {'document': body, 'updated_at': now().isoformat()}
        return 200, {'ressid_id': user_id, 'updated_at': self.data['user_roles'][user_id]['updated_at']}

    # devices: one row per (ressid_id, device), updated in place when it is sent again.
    def upsert_device(self, host, body):
        ressid_id = str(body.get('ressid_id') or '')
        device = body.get('device_id') or body.get('fcm_token')
        if not ressid_id or not device:
            raise ApiError(400, 'invalid_device', 'ressid_id and device_id or fcm_token are required')
        key = '%s/%s' % (ressid_id, device)
        created = key not in self.data['devices']
        row = dict(self.data['devices'].get(key, {}), **body, updated_at=now().isoformat())
        self.data['devices'][key] = row
        return (201 if created else 200), dict(row, created=created)


ROUTES = [
    ('GET', r'users', 'list_users'),
    ('POST', r'users', 'create_user'),
    ('GET', r'users/(\d+)', 'get_user'),
    ('PATCH', r'users/(\d+)', 'update_profile'),
    ('DELETE', r'users/(\d+)', 'delete_user'),
    ('POST', r'users/(\d+)/apply-affiliate', 'apply_affiliate'),
    ('POST', r'otp', 'send_otp'),
    ('GET', r'app-config', 'app_config'),
    ('POST', r'payments/request', 'request_payment'),
    ('POST', r'payments/verify', 'verify_payment'),
    ('GET', r'payments/by-track/([^/]+)', 'payment_by_track'),
    ('GET', r'payments/pay/([^/]+)', 'payment_page'),
    ('GET', r'user-roles/(\d+)', 'get_user_roles'),
    ('PUT', r'user-roles/(\d+)', 'put_user_roles'),
    ('POST', r'devices', 'upsert_device'),
]


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    backend = None

    def handle_request(self):
        path = urlsplit(self.path).path
        length = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(length) if length else b''
        try:
            if not path.startswith(PREFIX):
                raise ApiError(404, 'rest_no_route', 'No route for %s' % path)
            route = path[len(PREFIX):].rstrip('/')
            matches = [(m, name) for method, pattern, name in ROUTES
                       for m in [re.fullmatch(pattern, route)] if m and method == self.command]
            if not matches:
                raise ApiError(404, 'rest_no_route', 'No route for %s %s' % (self.command, path))
            match, name = matches[0]
            try:
                body = json.loads(raw.decode('utf-8')) if raw else {}
            except ValueError:
                raise ApiError(400, 'invalid_json', 'The request body is not JSON')
            with self.backend.lock:
                try:
                    status, answer = getattr(self.backend, name)(self.headers.get('Host'), body, *match.groups())
                finally:
                    self.backend.save()
        except ApiError as e:
            status, answer = e.status, e.body
        except Exception as e:
            traceback.print_exc()
            status, answer = 500, {'code': 'internal_error', 'message': repr(e), 'data': {'status': 500}}
        text = isinstance(answer, str)
        out = (answer if text else json.dumps(answer, ensure_ascii=False)).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'text/plain; charset=utf-8' if text else 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = handle_request


def main():
    setting = next(s.text.strip() for s in ElementTree.parse(SETTINGS).getroot().iter('string')
                   if s.get('name') == 'backend_base_url')
    parser = argparse.ArgumentParser(description='Stand-in for the app backend (wp-json/ressid/v1/).')
    parser.add_argument('--port', type=int, default=urlsplit(setting).port)
    parser.add_argument('--data', default=os.path.join(HERE, 'state.json'), help='where the server keeps its data')
    parser.add_argument('--config', default=os.path.join(HERE, 'app-config.json'), help='organizations and message filters')
    args = parser.parse_args()
    Handler.backend = Backend(args.data, args.config)
    server = ThreadingHTTPServer((urlsplit(setting).hostname, args.port), Handler)
    print('Backend stand-in on %s (port %d), data in %s' % (setting, args.port, args.data), flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
