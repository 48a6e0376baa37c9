package R5

typealias e_2 = app.transferrate.TransferRate
