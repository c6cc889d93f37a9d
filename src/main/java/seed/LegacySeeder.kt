package seed

typealias LegacySeeder = ContextSeeder
