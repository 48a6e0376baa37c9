package P6

typealias a_2 = org.koin.core.qualifier.Qualifier
